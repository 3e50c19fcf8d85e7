/*
 * Mutable vaccination entry with dose, type, issuing details and a nested VaccinationDetailBean
 * list, which crosses an Android Parcel field by field in the same order on both sides.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class NIPVaccinationBean() : Parcelable {
    var name: String = ""
    var icon: String = ""
    var dose: Int = 0
    var vaccineType: String = ""
    /**
     * Int flag where 0 means not accepted, as notAccepted reads it; any other value counts as
     * accepted.
     */
    var accepted = 0
    var issuedAt: String = ""
    var issuedDate: Long = 0
    var list: ArrayList<VaccinationDetailBean>? = null

    /**
     * Reads mirror writeToParcel's order; null strings come back empty so the String fields stay
     * non-null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString() ?: ""
        icon = parcel.readString() ?: ""
        dose = parcel.readInt()
        vaccineType = parcel.readString() ?: ""
        accepted = parcel.readInt()
        issuedAt = parcel.readString() ?: ""
        issuedDate = parcel.readLong()
        // Uses VaccinationDetailBean's CREATOR; a list written as null reads back as null.
        list = parcel.createTypedArrayList(VaccinationDetailBean.CREATOR)
    }

    /**
     * True only for exactly 0; negative and other nonzero values return false.
     */
    fun notAccepted(): Boolean {
        return accepted == 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(dose)
        parcel.writeString(vaccineType)
        parcel.writeInt(accepted)
        parcel.writeString(issuedAt)
        parcel.writeLong(issuedDate)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NIPVaccinationBean> {
        override fun createFromParcel(parcel: Parcel): NIPVaccinationBean {
            return NIPVaccinationBean(parcel)
        }

        override fun newArray(size: Int): Array<NIPVaccinationBean?> {
            return arrayOfNulls(size)
        }
    }
}
