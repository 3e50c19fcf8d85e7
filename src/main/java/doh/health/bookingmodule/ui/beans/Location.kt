package doh.health.bookingmodule.ui.beans

/**
 * Position of a Place, in degrees.
 */
data class Location(
    val latitude: Double,
    val longitude: Double
)
