/*
 * Top-level result that wraps a list of places, which may be null.
 */
package doh.health.bookingmodule.ui.beans

data class GoogleRoot(
    val places: List<Place>?
)
