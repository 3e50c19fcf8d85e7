/*
 * Writes eid, uid and passport to FeatureFlags as three independent string entries, in that order.
 */
package doh.health.baselib.storage

import storage.AppCache

internal fun saveLoginUserEidAndUid(eid: String, uid: String, passport: String) {
    AppCache.FeatureFlags.putString("current-eid", eid)
    AppCache.FeatureFlags.putString("current-uid", uid)
    AppCache.FeatureFlags.putString("current-passport", passport)
}
