/*
 * Carries a family member's avatar details between Android components through a Parcel. The Parcel
 * keeps no field names, so writeToParcel and the Parcel constructor must handle fields in the same
 * order: owner flag, the three avatar strings, then eid and uid. CREATOR is the static entry point
 * Android uses to rebuild instances and arrays.
 */
package doh.health.mymodule.ui.beans

import android.os.Parcel
import android.os.Parcelable

class PersonaMemberAvatarInfo() : Parcelable {

    var eid: String? = null
    var uid: String? = null

    var isFamilyOwner: Boolean = false
    var memberAvatar: String? = null
    var memberAvatarId: String? = null
    var memberPhoto: String? = null
    constructor(parcel: Parcel) : this() {
        // The flag travels as a byte, written as 1 or 0, and any nonzero byte reads back as true.
        isFamilyOwner = parcel.readByte() != 0.toByte()
        memberAvatar = parcel.readString()
        memberAvatarId = parcel.readString()
        memberPhoto = parcel.readString()
        // eid and uid are declared first but read last, matching their place at the end of
        // writeToParcel.
        eid = parcel.readString()
        uid = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isFamilyOwner) 1 else 0)
        parcel.writeString(memberAvatar)
        parcel.writeString(memberAvatarId)
        parcel.writeString(memberPhoto)
        parcel.writeString(eid)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonaMemberAvatarInfo> {
        override fun createFromParcel(parcel: Parcel): PersonaMemberAvatarInfo {
            return PersonaMemberAvatarInfo(parcel)
        }

        override fun newArray(size: Int): Array<PersonaMemberAvatarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
