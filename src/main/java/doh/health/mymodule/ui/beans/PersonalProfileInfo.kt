/*
 * Carries a person's profile details between Android components through a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: name, eid,
 * passport, age, birthInfo, sex, nation. Because age is nullable but written as a plain Int, a
 * null age needs a sentinel.
 */
package doh.health.mymodule.ui.beans

import android.os.Parcel
import android.os.Parcelable

class PersonalProfileInfo() : Parcelable {

    var name: String? = null
    var eid: String? = null
    var passport: String? = null
    var birthInfo: String? = null
    var age: Int? = 0
    var sex: String? = null
    var nation: String? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        eid = parcel.readString()
        passport = parcel.readString()
        // Age sits between passport and birthInfo, as in writeToParcel; a null age written as -1
        // comes back as -1, not null.
        age = parcel.readInt()
        birthInfo = parcel.readString()
        sex = parcel.readString()
        nation = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(eid)
        parcel.writeString(passport)
        if (null != age) {
            parcel.writeInt(age!!)
        } else {
            // -1 stands in for a missing age, because Parcel has no nullable Int write.
            parcel.writeInt(-1)
        }
        parcel.writeString(birthInfo)
        parcel.writeString(sex)
        parcel.writeString(nation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalProfileInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalProfileInfo {
            return PersonalProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<PersonalProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
