/*
 * Stores a message pull timestamp as a Long under a key that NavigationHelper.buildKey derives
 * from "pullTimeMsg" and the caller's key.
 */
package doh.health.baselib.storage

import ai.security.rootbeer.NavigationHelper
import util.StringUtils
import storage.AppCache

internal fun msgPullTime(key: String?, time: Long) {
    val prefKey = NavigationHelper.buildKey("pullTimeMsg", key)
    try {
        // An empty derived key skips the write.
        if (!StringUtils.isEmpty(prefKey)) {
            AppCache.FeatureFlags.getPreferences()?.edit()?.run {
                putLong(prefKey, time)
                commit()
            }
        }
    } catch (e: Exception) {
        // storing the pull time is best effort
    }
}
