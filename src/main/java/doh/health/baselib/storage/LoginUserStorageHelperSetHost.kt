/*
 * setHost queues applyHost on AppThreads, which writes the "hostSwitch" key that getHost reads.
 */
package doh.health.baselib.storage

import com.ellaria.framework.thread.AppThreads
import storage.AppCache

internal fun setHost(host: String) {
    AppThreads.execute { applyHost(host) }
}

internal fun applyHost(host: String) {
    AppCache.FeatureFlags.putString("hostSwitch", host)
}
