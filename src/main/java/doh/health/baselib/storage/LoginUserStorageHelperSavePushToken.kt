/*
 * Stores the final push token string under its own FeatureFlags key.
 */
package doh.health.baselib.storage

import storage.AppCache

internal fun savePushToken(finalPushToken: String) {
    AppCache.FeatureFlags.putString("key_push_token", finalPushToken)
}
