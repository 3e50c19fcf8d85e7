/*
 * Holds a family member's profile and passes it between components as a Parcelable. It covers
 * photo, photoMd5, avatar, avatarId, name and birth info as StringLanguage, nationality, ids, sex,
 * age and passport. writeToParcel and the Parcel constructor walk all twelve fields in the same
 * order, so a new field must be added at the same position on both sides.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class FamilyMemberInfoBean() : Parcelable {
    var photo: String? = null //照片 (用于区分自己照片是否修改)
    var photoMd5: String? = null //照片 (用于区分自己照片是否修改)
    var avatar: String? = null
    var avatarId: String? = null
    var name: StringLanguage? = null//姓名
    var dobInfo: StringLanguage? = null  //生日相关信息
    var nationality: String? = null
    var uid: String? = null
    var eid: String? = null
    var sex: String? = null
    var age: Int = 0
    var passport: String? = null

    constructor(parcel: Parcel) : this() {
        photo = parcel.readString()
        photoMd5 = parcel.readString()
        avatar = parcel.readString()
        avatarId = parcel.readString()
        // The StringLanguage class loader lets the nested Parcelable be resolved; a null written
        // by writeParcelable reads back as null.
        name = parcel.readParcelable(StringLanguage::class.java.classLoader)
        dobInfo = parcel.readParcelable(StringLanguage::class.java.classLoader)
        nationality = parcel.readString()
        uid = parcel.readString()
        eid = parcel.readString()
        sex = parcel.readString()
        age = parcel.readInt()
        passport = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo)
        parcel.writeString(photoMd5)
        parcel.writeString(avatar)
        parcel.writeString(avatarId)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(dobInfo, flags)
        parcel.writeString(nationality)
        parcel.writeString(uid)
        parcel.writeString(eid)
        parcel.writeString(sex)
        parcel.writeInt(age)
        parcel.writeString(passport)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyMemberInfoBean> {
        override fun createFromParcel(parcel: Parcel): FamilyMemberInfoBean {
            return FamilyMemberInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<FamilyMemberInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
