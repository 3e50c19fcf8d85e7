/*
 * Holds an avatar choice: an id, a remote url, a local resource id and a nullable selection flag.
 * The bean can be sent through a Parcel.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class AvatarBean() : Parcelable {
    var id: String? = null
    var url: String? = null
    var resId = 0
    var select: Boolean? = false

    /**
     * The read order is id, resId, url, select, which matches `writeToParcel`. Swapping any two
     * lines would shift the fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        resId = parcel.readInt()
        url = parcel.readString()
        select = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(resId)
        parcel.writeString(url)
        // `writeValue` keeps a null `select` as null, whereas `writeInt` could not represent it.
        parcel.writeValue(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarBean> {
        override fun createFromParcel(parcel: Parcel): AvatarBean {
            return AvatarBean(parcel)
        }

        override fun newArray(size: Int): Array<AvatarBean?> {
            return arrayOfNulls(size)
        }
    }

}
