/*
 * Holds a named group of NIPVaccinationBean entries with a passed flag and a miss count, and
 * copies itself through an Android Parcel in the order name, pic, passed, missCount, list.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class NIPBean() : Parcelable {
    var name : String = ""
    var pic : String = ""
    /**
     * lateinit: reading vaccineList before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var vaccineList: MutableList<NIPVaccinationBean>
    var passed: Boolean = false
    var missCount: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string read back becomes empty, so the field keeps its non-null type.
        name = parcel.readString() ?: ""
        pic = parcel.readString() ?: ""
        passed = parcel.readByte() != 0.toByte()
        missCount = parcel.readInt()
        // createTypedArrayList returns null for an absent list, and the let then skips assignment,
        // leaving the lateinit unset instead of assigning null.
        parcel.createTypedArrayList(NIPVaccinationBean)?.let { vaccineList = it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pic)
        parcel.writeByte(if (passed) 1 else 0)
        parcel.writeInt(missCount)
        // A bean whose list was never set writes none, and reads back without one.
        parcel.writeTypedList(if (::vaccineList.isInitialized) vaccineList else null)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NIPBean> {
        override fun createFromParcel(parcel: Parcel): NIPBean {
            return NIPBean(parcel)
        }

        override fun newArray(size: Int): Array<NIPBean?> {
            return arrayOfNulls(size)
        }
    }

}
