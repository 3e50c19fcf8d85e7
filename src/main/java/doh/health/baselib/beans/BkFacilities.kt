/*
 * Parcelable wrapper around a list of BkFacilitiesBean that mirrors BkDoctors, with each element
 * written and rebuilt through BkFacilitiesBean's own parcel methods.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class BkFacilities() : Parcelable {
    /**
     * Reads the list that writeToParcel wrote; a null list stays null.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.createTypedArrayList(BkFacilitiesBean.CREATOR)
    }

    var data: List<BkFacilitiesBean>? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
    }

    companion object CREATOR : Parcelable.Creator<BkFacilities> {
        override fun createFromParcel(parcel: Parcel): BkFacilities {
            return BkFacilities(parcel)
        }

        override fun newArray(size: Int): Array<BkFacilities?> {
            return arrayOfNulls(size)
        }
    }

}
