/*
 * Carries a test's id, name and string unit price, derives a Float price, and crosses an Android
 * Parcel as three strings written and read in the same fixed order.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class HousecallTestDetailBean() : Parcelable {

    var testId: String? = null
    var testName: String? = null
    var unitPrice: String? = null

    /**
     * Null, empty or unparseable unitPrice gives 0F; "12.5" gives 12.5F, while "abc" throws inside
     * toFloat and also gives 0F.
     */
    val price: Float
        get() {
            // The local copy keeps the smart cast valid, since a mutable property could change
            // between the check and toFloat.
            val unitPrice = unitPrice
            return if (unitPrice.isNullOrEmpty()) 0.0F else try {
                unitPrice.toFloat()
            } catch (e: Exception) {
                0.0F
            }
        }

    constructor(parcel: Parcel) : this() {
        testId = parcel.readString()
        testName = parcel.readString()
        unitPrice = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(testId)
        parcel.writeString(testName)
        parcel.writeString(unitPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HousecallTestDetailBean> {
        override fun createFromParcel(parcel: Parcel): HousecallTestDetailBean {
            return HousecallTestDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<HousecallTestDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
