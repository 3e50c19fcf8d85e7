/*
 * Patient profile that can be passed between Android components as a Parcelable. A Parcel is read
 * back in sequence, so writeToParcel and the Parcel constructor must handle the same fields in the
 * same order with the same types. Any field added to one must be added to the other at the same
 * position.
 */
package doh.health.bookingmodule.ui.beans

import android.os.Parcel
import android.os.Parcelable

class PatientUserBean() : Parcelable {
    var name: String = ""
    var avatar: String = ""
    var patientId: Int = 1991
    var patientAlhosnId: String = ""
    var age: String = ""
    var birthday: String = ""
    var isVerify: Boolean = false //是否认证
    var isSelected: Boolean = false //是否选择

    /**
     * A null string read back becomes "", so the non-null String fields never hold null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
        patientId = parcel.readInt()
        patientAlhosnId = parcel.readString() ?: ""
        age = parcel.readString() ?: ""
        birthday = parcel.readString() ?: ""
        // The boolean is stored as one byte, written as 1 or 0. Any nonzero byte reads back as
        // true.
        isVerify = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeInt(patientId)
        dest.writeString(patientAlhosnId)
        dest.writeString(age)
        dest.writeString(birthday)
        dest.writeByte((if (isVerify) 1 else 0).toByte())
    }

    /**
     * Named CREATOR so the platform can rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PatientUserBean> {
        override fun createFromParcel(parcel: Parcel): PatientUserBean {
            return PatientUserBean(parcel)
        }

        override fun newArray(size: Int): Array<PatientUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
