/*
 * Mutable wrapper holding a single time string, empty by default.
 */
package doh.health.bookingmodule.ui.beans

class TimeBean {
    var time: String = ""
}
