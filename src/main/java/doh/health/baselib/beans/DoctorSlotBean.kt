/*
 * Describes one doctor's bookable time slots on a date, together with the doctor's profile
 * strings, and carries them between components as a Parcelable. The parcel order is date,
 * doctorName, doctorId, doctorAvataUrl, speciality, experience, then slots, which differs from the
 * declaration order. The constructor and writeToParcel must both keep this same order.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class DoctorSlotBean() : Parcelable {

    var date: String = ""
    var doctorName: String = ""
    var slots: List<String>? = null//预约时间段
    var doctorId: String = ""
    var doctorAvataUrl: String = ""
    var speciality: String = ""
    var experience: String = ""


    constructor(parcel: Parcel) : this() {
        // Null strings become "" on read, so these properties stay non-null; only slots may come
        // back null.
        date = parcel.readString()?:""
        doctorName = parcel.readString()?:""
        doctorId = parcel.readString()?:""
        doctorAvataUrl = parcel.readString()?:""
        speciality = parcel.readString()?:""
        experience = parcel.readString()?:""
        slots = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(doctorName)
        parcel.writeString(doctorId)
        parcel.writeString(doctorAvataUrl)
        parcel.writeString(speciality)
        parcel.writeString(experience)
        parcel.writeStringList(slots)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorSlotBean> {
        override fun createFromParcel(parcel: Parcel): DoctorSlotBean {
            return DoctorSlotBean(parcel)
        }

        override fun newArray(size: Int): Array<DoctorSlotBean?> {
            return arrayOfNulls(size)
        }
    }


}
