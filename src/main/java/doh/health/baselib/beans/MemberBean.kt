/*
 * Mutable record of a member's ids, English and Arabic names and nickname, plus a selection flag
 * and a nested FamilyMemberInfoBean, kept from code shrinking by Keep. It picks a display name
 * from the layout direction and copies itself through an Android Parcel, where the parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import locale.LayoutDirectionUtil

@Keep
class MemberBean() : Parcelable {
    var uid: String? = null
    var eid: String? = null
    var patientId: String? = null
    var passport: String? = null
    var nationality: String? = null

    var nameEn: String? = null
    var nameAr: String? = null
    var nickName: String? = null

    var select = false
    var photoBean: FamilyMemberInfoBean? = null

    val name: String?
        get() {
            // Arabic name when the layout is right-to-left, otherwise English; there is no
            // fallback, so a missing nameAr gives null even when nameEn is set.
            return if (LayoutDirectionUtil.isRtl())
                nameAr
            else
                nameEn
        }

    constructor(parcel: Parcel) : this() {
        uid = parcel.readString()
        eid = parcel.readString()
        patientId = parcel.readString()
        passport = parcel.readString()
        nationality = parcel.readString()
        nameEn = parcel.readString()
        nameAr = parcel.readString()
        nickName = parcel.readString()
        // The Boolean travels as one byte: 1 for true, 0 for false.
        select = parcel.readByte() != 0.toByte()
        // Passing FamilyMemberInfoBean's class loader lets the nested Parcelable class be found
        // while reading.
        photoBean = parcel.readParcelable(FamilyMemberInfoBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(eid)
        parcel.writeString(patientId)
        parcel.writeString(passport)
        parcel.writeString(nationality)
        parcel.writeString(nameEn)
        parcel.writeString(nameAr)
        parcel.writeString(nickName)
        parcel.writeByte(if (select) 1 else 0)
        parcel.writeParcelable(photoBean, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberBean> {
        override fun createFromParcel(parcel: Parcel): MemberBean {
            return MemberBean(parcel)
        }

        override fun newArray(size: Int): Array<MemberBean?> {
            return arrayOfNulls(size)
        }
    }
}
