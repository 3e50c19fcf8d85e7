/*
 * Groups test options under one sample type and counts how many are selected. Only sampleType goes
 * through parceling or copy, so the lists start null and maxSelectTime starts at 0 in any rebuilt
 * or copied bean.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class TestSampleBean() : Parcelable {
    var sampleType: String = ""
    var detailList: List<TestOptionBean>? = null
    var searchList: List<TestOptionBean>? = null
    var maxSelectTime: Long = 0

    /**
     * Counts selected options in detailList only and ignores searchList. A null list gives 0, and
     * two selected out of three gives 2.
     */
    fun getSelectCount(): Int {
        var count = 0
        detailList?.forEach {
            if (it.selected) count++
        }
        return count
    }

    constructor(parcel: Parcel) : this() {
        sampleType = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sampleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun copy(): TestSampleBean {
        val bean = TestSampleBean()
        bean.sampleType = sampleType
        return bean
    }

    companion object CREATOR : Parcelable.Creator<TestSampleBean> {
        override fun createFromParcel(parcel: Parcel): TestSampleBean {
            return TestSampleBean(parcel)
        }

        override fun newArray(size: Int): Array<TestSampleBean?> {
            return arrayOfNulls(size)
        }
    }
}
