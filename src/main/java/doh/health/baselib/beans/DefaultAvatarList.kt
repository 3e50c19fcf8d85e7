/*
 * Makes a list of AvatarBean Parcelable by writing the whole list with writeTypedList and
 * rebuilding it element by element through AvatarBean.CREATOR.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class DefaultAvatarList() : Parcelable {
    var avatars: List<AvatarBean>? = null

    constructor(parcel: Parcel) : this() {
        // A null avatars list written on the sending side is read back as null.
        avatars = parcel.createTypedArrayList(AvatarBean.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(avatars)
    }

    companion object CREATOR : Parcelable.Creator<DefaultAvatarList> {
        override fun createFromParcel(parcel: Parcel): DefaultAvatarList {
            return DefaultAvatarList(parcel)
        }

        override fun newArray(size: Int): Array<DefaultAvatarList?> {
            return arrayOfNulls(size)
        }
    }


}
