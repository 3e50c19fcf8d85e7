/*
 * Turns GPS fixes from the system LocationManager into a shared, rate-limited stream of GeoPoints.
 * The listener pushes a copy of each fix into locationSubject. The flowable registers the listener
 * when its first subscriber arrives and removes it when the last one leaves, because share keeps
 * one upstream subscription for all subscribers.
 */
package core.data.repository.gps

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import base.domain.user.UserRepositoryImpl
import base.location.model.GeoPoint
import core.domain.model.QuarantineAlert
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import util.log.logger

class LocationHelper(val context: Context) {
    /**
     * Keeps the newest fix and replays it to each new subscriber.
     */
    val locationSubject: BehaviorSubject<Location> = BehaviorSubject.create()

    private val locationFlowable: Flowable<GeoPoint> = locationSubject
        .throttleLatest(10, TimeUnit.SECONDS, Schedulers.io())
        .doOnSubscribe {
            "GPS".logger().info("start:locationManager is ${locationManager != null}")
            // locationManager and locationListener are declared below, but this block reads them
            // only on subscription, after construction has finished.
            locationManager?.apply {
                try {
                    // A missing location permission throws here, and the catch only logs it, so no
                    // GPS fixes arrive.
                    requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 10000, 0f, locationListener, Looper.getMainLooper()
                    )
                    "GPS".logger().info("started - GPS_PROVIDER")
                } catch (ex: Throwable) {
                    "GPS".logger().error(ex)
                }
            }
        }
        .doOnDispose {
            "GPS".logger().info("stop:locationManager is  ${locationManager != null}")
            locationManager?.apply {
                try {
                    removeUpdates(locationListener)
                } catch (ex: Exception) {
                    "GPS".logger().error(ex)
                }
                "GPS".logger().info("disabled")
            }
        }
        .toFlowable(BackpressureStrategy.LATEST)
        .map { GeoPoint(it.latitude, it.longitude) }
        .doOnNext { }
        .share()

    val locationManager : LocationManager? by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    private val locationListener = LocationUpdateListener()

    private inner class LocationUpdateListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Subscribers get their own Location instance, not the one passed to the callback.
            val copiedLocation = Location(location)
            locationSubject.onNext(copiedLocation)
        }

        override fun onProviderDisabled(provider: String) {
             // Nothing is reported when the application object is not a UserRepositoryImpl.
             val action = QuarantineAlert.ServiceChange.Down
            (context.applicationContext as? UserRepositoryImpl)?.onServiceChanged(action)
        }

        override fun onProviderEnabled(provider: String) {
            val action = QuarantineAlert.ServiceChange.Up
              (context.applicationContext as? UserRepositoryImpl)?.onServiceChanged(action)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}
    }
}
