package utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device's last known position, from GPS or else the network, or null when neither knows one.
 * Callers hold the location permission.
 */
object LastKnownLocation {
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun get(): Location? {
        val manager = AppContext.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }
}
