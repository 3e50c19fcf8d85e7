/*
 * Holds one facility's avatar, location, coordinates, distance, contact number and a nested list
 * of TestSampleBean, and makes it Parcelable. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them: avatar, location, entityId, name, lat, lon,
 * distance, offersHome, contactNumber, services. Reordering either side shifts every later read.
 */
package doh.health.baselib.beans

import android.os.Parcel
import android.os.Parcelable

class BkFacilitiesBean() : Parcelable {
    constructor(parcel: Parcel) : this() {
        avatar = parcel.readString()
        location = parcel.readString()
        entityId = parcel.readLong()
        name = parcel.readString()
        lat = parcel.readString()
        lon = parcel.readString()
        distance = parcel.readLong()
        // The flag travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        offersHome = parcel.readByte() != 0.toByte()
        contactNumber = parcel.readString()
        // Each service is rebuilt through TestSampleBean.CREATOR; a null list stays null.
        services = parcel.createTypedArrayList(TestSampleBean.CREATOR)
    }

    var avatar: String? = ""
    var location: String? = ""
    var entityId: Long = 0//id
    var name: String? = ""//name
    var lat: String? = ""
    var lon: String? = ""
    var distance: Long = 0
    var offersHome: Boolean = false
    var contactNumber: String? = ""
    var services: List<TestSampleBean>? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(location)
        dest.writeLong(entityId)
        dest.writeString(name)
        dest.writeString(lat)
        dest.writeString(lon)
        dest.writeLong(distance)
        dest.writeByte(if (offersHome) 1 else 0)
        dest.writeString(contactNumber)
        dest.writeTypedList(services)
    }

    companion object CREATOR : Parcelable.Creator<BkFacilitiesBean> {
        override fun createFromParcel(parcel: Parcel): BkFacilitiesBean {
            return BkFacilitiesBean(parcel)
        }

        override fun newArray(size: Int): Array<BkFacilitiesBean?> {
            return arrayOfNulls(size)
        }
    }


}
