/*
 * Parcels a scan result's three fields in a fixed order: manufacturer data, nullable transmit
 * power, then signal strength.
 */
package com.health.shield.bluetrace.tracking.streetpass

import android.os.Parcel
import android.os.Parcelable

/** What a scan tells of another device: its manufacturer data, transmit power and signal. */
class ConnectablePeripheral(val manuData: String, val txPower: Int?, val rssi: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(manuData)
        // writeValue tags the type, so a null txPower reads back as null. The readValue in
        // createFromParcel must stay second, matching this order.
        parcel.writeValue(txPower)
        parcel.writeInt(rssi)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConnectablePeripheral> {
        override fun createFromParcel(parcel: Parcel) =
            ConnectablePeripheral(parcel.readString()!!, parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ConnectablePeripheral>(size)
    }
}
