/*
 * One place result: formatted address, location and localized display name.
 */
package doh.health.bookingmodule.ui.beans

data class Place(
    val formattedAddress: String,
    val location: Location,
    val displayName: DisplayName
)
