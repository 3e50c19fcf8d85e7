/*
 * Groups DoctorSlotBean items with size and total counts in one object.
 */
package doh.health.baselib.beans

class BkAppointmentSlots {
    var size: Int = 0
    var total: Int = 0
    var items: List<DoctorSlotBean>? = null
}
