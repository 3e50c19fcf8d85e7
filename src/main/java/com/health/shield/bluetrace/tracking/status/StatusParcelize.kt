/*
 * Carries one status message across a broadcast, writing the single string and reading it back in
 * the same position.
 */
package com.health.shield.bluetrace.tracking.status

import android.os.Parcel
import android.os.Parcelable

/** A status line sent by broadcast. */
class StatusParcelize(val msg: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(msg)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StatusParcelize> {
        /**
         * The !! holds because writeToParcel writes the non-null msg; a parcel holding a null
         * string throws here.
         */
        override fun createFromParcel(parcel: Parcel) = StatusParcelize(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<StatusParcelize>(size)
    }
}
