/*
 * Holds one appointment record. The bean travels through a Parcel, supports text search across its
 * names and test names, and reads and sets its booking status through fixed string literals.
 * `writeToParcel` and the Parcel constructor must handle the fields in the same order. If a field
 * is added to one, it must be added to the other at the same position.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable
import locale.LayoutDirectionUtil

class AppointmentsBean() : Parcelable {
    var appointmentISODateTime: String? = null
    var appointerAlhosnId: String? = null
    var nation: String? = null
    var patientId: Long? = null
    var fullNameAr: String? = null
    var fee: Float? = null
    var patientAlhosnId: String? = null
    var addressVO: AddressBean? = null
    var fullNameEn: String? = null
    var doctorName: String? = null
    var passport: String? = null
    var appointmentTime: String? = null
    var doctorId: Long? = null
    var appointmentId: Long? = null
    /**
     * `isApproved`, `isCancelled` and `makeCancelled` compare against or set the exact,
     * case-sensitive strings "APPROVED" and "CANCEL".
     */
    var bookingStatus: String? = null//CANCEL哦
    var doctorImage: String? = null
    var appointmentDate: String? = null
    var labelType: Int? = null
    var serverMode: String? = null
    var entityAvatar: String? = null
    var entityName: String? = null
    var housecallTestDetails: List<HousecallTestDetailBean>? = null

    /**
     * Boxed numbers are read with `readValue` so that a null written by `writeValue` comes back as
     * null. The `as?` cast turns a type mismatch into null rather than throwing.
     */
    constructor(parcel: Parcel) : this() {
        appointmentISODateTime = parcel.readString()
        appointerAlhosnId = parcel.readString()
        nation = parcel.readString()
        patientId = parcel.readValue(Long::class.java.classLoader) as? Long
        fullNameAr = parcel.readString()
        fee = parcel.readValue(Float::class.java.classLoader) as? Float
        patientAlhosnId = parcel.readString()
        // `addressVO` is written with `writeParcelable` and read back here with AddressBean's
        // class loader.
        addressVO = parcel.readParcelable(AddressBean::class.java.classLoader)
        fullNameEn = parcel.readString()
        doctorName = parcel.readString()
        passport = parcel.readString()
        appointmentTime = parcel.readString()
        doctorId = parcel.readValue(Long::class.java.classLoader) as? Long
        appointmentId = parcel.readValue(Long::class.java.classLoader) as? Long
        bookingStatus = parcel.readString()
        doctorImage = parcel.readString()
        appointmentDate = parcel.readString()
        labelType = parcel.readValue(Int::class.java.classLoader) as? Int
        serverMode = parcel.readString()
        entityAvatar = parcel.readString()
        entityName = parcel.readString()
        // The list goes through `writeValue`/`readValue`. Its elements are rebuilt with
        // HousecallTestDetailBean's class loader, and the unchecked cast is not verified per
        // element.
        @Suppress("UNCHECKED_CAST")
        housecallTestDetails =
            parcel.readValue(HousecallTestDetailBean::class.java.classLoader) as? List<HousecallTestDetailBean>
    }

    /**
     * 用来查询的
     */
    fun contains(txt: String?): Boolean {
        // The match is a case-sensitive substring check. It returns true at the first field that
        // contains `txt`, checking entityName, doctorName, fullNameEn, fullNameAr, then each
        // test's testName. Example: an empty `txt` matches any non-null field, because every
        // string contains "". It still returns false when all those fields are null.
        txt?.let {
            entityName?.let {
                if (it.contains(txt)) return true
            }
            doctorName?.let {
                if (it.contains(txt)) return true
            }
            fullNameEn?.let {
                if (it.contains(txt)) return true
            }
            fullNameAr?.let {
                if (it.contains(txt)) return true
            }

            housecallTestDetails?.let {
                it.forEach {
                    it.testName?.let {
                        if (it.contains(txt)) return true
                    }
                }
            }

            return false
        }
        // A null query is treated as matching, so every appointment passes an unfiltered search.
        return true
    }

    val patientName: String?
        get() {
            // When `LayoutDirectionUtil.isArabic()` returns true, the Arabic name is shown even if
            // it is null; there is no fallback to the English name.
            return if (LayoutDirectionUtil.isArabic()) fullNameAr
            else fullNameEn
        }

    /**
     * 是否完成并审核了
     */
    fun isApproved(): Boolean {
        return bookingStatus == "APPROVED"
    }

    /**
     * 是否已经取消了
     */
    fun isCancelled(): Boolean {
        return bookingStatus == "CANCEL"
    }

    /**
     * 设置为取消状态
     */
    fun makeCancelled() {
        // Sets the same literal that `isCancelled` checks, so afterwards `isCancelled()` is true
        // and `isApproved()` is false.
        bookingStatus = "CANCEL"
    }

    /**
     * Keep this order in step with the Parcel constructor. `writeValue` is used for nullable
     * numbers and for the list so that nulls are preserved.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appointmentISODateTime)
        parcel.writeString(appointerAlhosnId)
        parcel.writeString(nation)
        parcel.writeValue(patientId)
        parcel.writeString(fullNameAr)
        parcel.writeValue(fee)
        parcel.writeString(patientAlhosnId)
        parcel.writeParcelable(addressVO, flags)
        parcel.writeString(fullNameEn)
        parcel.writeString(doctorName)
        parcel.writeString(passport)
        parcel.writeString(appointmentTime)
        parcel.writeValue(doctorId)
        parcel.writeValue(appointmentId)
        parcel.writeString(bookingStatus)
        parcel.writeString(doctorImage)
        parcel.writeString(appointmentDate)
        parcel.writeValue(labelType)
        parcel.writeString(serverMode)
        parcel.writeString(entityAvatar)
        parcel.writeString(entityName)
        parcel.writeValue(housecallTestDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name `CREATOR` to rebuild the bean from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentsBean> {
        override fun createFromParcel(parcel: Parcel): AppointmentsBean {
            return AppointmentsBean(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentsBean?> {
            return arrayOfNulls(size)
        }
    }
}
