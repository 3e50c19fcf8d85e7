/*
 * Mutable holder for one search result: coordinates, name, address and distance.
 */
package doh.health.bookingmodule.ui.beans

class LocationAddressSearchBean {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var locationName: String? = null
    var locationAddress: String? = null
    var distance: Long = 0
}
