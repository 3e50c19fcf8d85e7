/*
 * Wraps a list of BkDoctorBean so the whole list can be parcelled, with each element written and
 * rebuilt through BkDoctorBean's own writeToParcel and CREATOR.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class BkDoctors() : Parcelable {

    var data: List<BkDoctorBean>? = null

    constructor(parcel: Parcel) : this() {
        // A null list written by writeTypedList is read back as null, not as an empty list.
        data = parcel.createTypedArrayList(BkDoctorBean.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(data)
    }

    companion object CREATOR : Parcelable.Creator<BkDoctors> {
        override fun createFromParcel(parcel: Parcel): BkDoctors {
            return BkDoctors(parcel)
        }

        override fun newArray(size: Int): Array<BkDoctors?> {
            return arrayOfNulls(size)
        }
    }
}
