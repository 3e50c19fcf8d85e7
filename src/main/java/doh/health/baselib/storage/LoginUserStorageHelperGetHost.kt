/*
 * getHost hands the read to AppThreads.execute, and dispatchHost passes the stored "hostSwitch"
 * value to the callback.
 */
package doh.health.baselib.storage

import com.ellaria.framework.thread.AppThreads
import storage.AppCache

internal fun getHost(callback: ResultCallback) {
    AppThreads.execute { dispatchHost(callback) }
}

internal fun dispatchHost(callback: ResultCallback) {
    callback.onResult(AppCache.FeatureFlags.getString("hostSwitch"))
}
