/*
 * Carries one doctor's id, name, avatar URL, speciality and experience as a Parcelable so it can
 * be passed between Android components. writeToParcel emits the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class BkDoctorBean() : Parcelable {

    var doctorId: Long = 0 //id
    var doctorName: String? = null
    var doctorAvataUrl: String? = null
    var speciality: String? = null
    var experience: String? = null

    constructor(parcel: Parcel) : this() {
        doctorId = parcel.readLong()
        // A null string written on the sending side comes back as "", so after a round trip these
        // four fields are never null.
        doctorName = parcel.readString()?:""
        doctorAvataUrl = parcel.readString()?:""
        speciality = parcel.readString()?:""
        experience = parcel.readString()?:""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(doctorId)
        parcel.writeString(doctorName)
        parcel.writeString(doctorAvataUrl)
        parcel.writeString(speciality)
        parcel.writeString(experience)
    }


    companion object CREATOR : Parcelable.Creator<BkDoctorBean> {
        override fun createFromParcel(parcel: Parcel): BkDoctorBean {
            return BkDoctorBean(parcel)
        }

        override fun newArray(size: Int): Array<BkDoctorBean?> {
            return arrayOfNulls(size)
        }
    }


}
