/*
 * Describes one vaccination record as strings, an accepted integer and an optional detail list.
 * The parcel constructor and writeToParcel must handle fields in the same order, with accepted as
 * an Int between vaccineType and type. The list is not written, so a bean rebuilt from a parcel
 * has a null list.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class VaccineRecordBean() : Parcelable {
    var icon: String = ""
    var name: String = ""
    var doseInfo: String = ""
    var brand: String = ""
    var location: String = ""
    var date: String = ""
    var vaccineType: String = ""
    var accepted: Int = 0
    var type: String = ""
    var list: ArrayList<VaccinationDetailBean>?=null

    constructor(parcel: Parcel) : this() {
        icon = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        doseInfo = parcel.readString() ?: ""
        brand = parcel.readString() ?: ""
        location = parcel.readString() ?: ""
        date = parcel.readString() ?: ""
        vaccineType = parcel.readString() ?: ""
        // accepted is read with readInt to match writeInt, and reading it as a string would shift
        // every later field.
        accepted = parcel.readInt()
        type = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(doseInfo)
        parcel.writeString(brand)
        parcel.writeString(location)
        parcel.writeString(date)
        parcel.writeString(vaccineType)
        parcel.writeInt(accepted)
        parcel.writeString(type)

    }

    /**
     * The companion named CREATOR provides the static CREATOR field that Android uses to rebuild
     * instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VaccineRecordBean> {
        override fun createFromParcel(parcel: Parcel): VaccineRecordBean {
            return VaccineRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<VaccineRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
