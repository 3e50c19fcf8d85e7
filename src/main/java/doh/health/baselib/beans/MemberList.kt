/*
 * Wraps a MemberBean list so it can travel through an Android Parcel as one object, written as a
 * typed list and rebuilt with MemberBean's CREATOR.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class MemberList() : Parcelable {
    var list: MutableList<MemberBean>? = null

    constructor(parcel: Parcel) : this() {
        // A null list written by writeTypedList reads back as null here.
        list = parcel.createTypedArrayList(MemberBean)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberList> {
        override fun createFromParcel(parcel: Parcel): MemberList {
            return MemberList(parcel)
        }

        override fun newArray(size: Int): Array<MemberList?> {
            return arrayOfNulls(size)
        }
    }
}
