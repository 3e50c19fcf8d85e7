/*
 * Holds, for the whole process, the choices made while building one appointment: facility, test
 * samples, address, date, time, doctor and patient. As a Kotlin object it keeps these values
 * across screens until reset clears them all.
 */
package doh.health.bookingmodule.ui.beans

import doh.health.baselib.beans.AddressBean
import doh.health.baselib.beans.BkFacilitiesBean
import doh.health.baselib.beans.DoctorSlotBean
import doh.health.baselib.beans.TestSampleBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.ui.calendarview.Calendar

object AppointmentGlobal {

    var facilitiesBean: BkFacilitiesBean? = null

    /**
     * reset empties this list in place instead of replacing it, so any reference held elsewhere
     * also sees it empty.
     */
    var itemList: MutableList<TestSampleBean> = mutableListOf()

    //选择地址
    var addressBean: AddressBean? = null

    //选择日期
    var selectCalendar: Calendar? = null

    //选择时间
    var selectTime: String? = null

    //选择Doctor
    var selectDoctorBean: DoctorSlotBean? = null

    //预约者
    var selectPatientUser: UserTBean? = null

    fun reset() {
        facilitiesBean = null
        itemList.clear()
        addressBean = null
        selectCalendar = null
        selectTime = null
        selectDoctorBean = null
        selectPatientUser = null
    }
}
