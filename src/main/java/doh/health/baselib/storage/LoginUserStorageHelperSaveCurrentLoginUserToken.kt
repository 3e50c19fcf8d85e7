/*
 * Persists the login token as a plain string in FeatureFlags.
 */
package doh.health.baselib.storage

import storage.AppCache

internal fun saveCurrentLoginUserToken(token: String) {
    AppCache.FeatureFlags.putString("current-token-2", token)
}
