/*
 * Models one selectable test option whose eleven string fields travel between Android components
 * through a Parcel, while selection state stays with each instance. The selected setter stamps or
 * clears selectTime, price reads housecallPrice defensively, and copy carries over only the
 * strings.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class TestOptionBean() : Parcelable {
    var testId: String = ""
    var testName: String = ""
    var housecallPrice: String = ""
    var tat: String = ""
    var methodology: String = ""
    var cpt: String = ""
    var specialRequirement: String = ""
    var sampleType: String = ""
    var sampleVolume: String = ""
    var sampleStability: String = ""
    var sampleTemperature: String = ""
    /**
     * Selection time in epoch milliseconds, or 0 while unselected.
     */
    var selectTime = 0L
    var selected = false
        set(value) {
            field = value
            // Selecting stores the current time and deselecting resets it to 0, which keeps both
            // fields in step when they are set through here.
            if (value) selectTime = System.currentTimeMillis()
            else selectTime = 0L
        }

    /**
     * Empty or unparsable text yields 0f. For example, "12.5" gives 12.5f, while "abc" throws
     * NumberFormatException and yields 0f.
     */
    val price: Float get() {
        if (housecallPrice.isNullOrEmpty()) return 0f
        return try {
            housecallPrice.toFloat()
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Reads in the exact order writeToParcel writes. A null read becomes an empty string, and
     * selection starts cleared.
     */
    constructor(parcel: Parcel) : this() {
        testId = parcel.readString() ?: ""
        testName = parcel.readString() ?: ""
        housecallPrice = parcel.readString() ?: ""
        tat = parcel.readString() ?: ""
        methodology = parcel.readString() ?: ""
        cpt = parcel.readString() ?: ""
        specialRequirement = parcel.readString() ?: ""
        sampleType = parcel.readString() ?: ""
        sampleVolume = parcel.readString() ?: ""
        sampleStability = parcel.readString() ?: ""
        sampleTemperature = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(testId)
        parcel.writeString(testName)
        parcel.writeString(housecallPrice)
        parcel.writeString(tat)
        parcel.writeString(methodology)
        parcel.writeString(cpt)
        parcel.writeString(specialRequirement)
        parcel.writeString(sampleType)
        parcel.writeString(sampleVolume)
        parcel.writeString(sampleStability)
        parcel.writeString(sampleTemperature)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The copy keeps every string but starts unselected with selectTime 0.
     */
    fun copy(): TestOptionBean {
        val bean = TestOptionBean()
        bean.testId = testId
        bean.testName = testName
        bean.housecallPrice = housecallPrice
        bean.tat = tat
        bean.methodology = methodology
        bean.cpt = cpt
        bean.specialRequirement = specialRequirement
        bean.sampleType = sampleType
        bean.sampleVolume = sampleVolume
        bean.sampleStability = sampleStability
        bean.sampleTemperature = sampleTemperature
        return bean
    }

    companion object CREATOR : Parcelable.Creator<TestOptionBean> {
        override fun createFromParcel(parcel: Parcel): TestOptionBean {
            return TestOptionBean(parcel)
        }

        override fun newArray(size: Int): Array<TestOptionBean?> {
            return arrayOfNulls(size)
        }
    }

}
