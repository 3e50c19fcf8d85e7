/*
 * A name's text paired with the code of its language.
 */
package doh.health.bookingmodule.ui.beans

data class DisplayName(
    val text: String,
    val languageCode: String
)
