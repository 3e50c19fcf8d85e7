/*
 * Groups a list of appointments with total and size counts.
 */
package doh.health.baselib.beans

class AppointmentsResult {
    var total: Int = 0
    var size: Int = 0
    var items: List<AppointmentsBean>? = null
}
