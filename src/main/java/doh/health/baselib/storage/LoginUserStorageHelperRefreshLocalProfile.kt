/*
 * Re-serialises the in-memory userProfile to JSON under the same key that saveProfile writes.
 */
package doh.health.baselib.storage

import com.google.gson.Gson
import storage.AppCache

internal fun refreshLocalProfile() {
    AppCache.FeatureFlags.putString("current-userprofile", Gson().toJson(LoginUserStorageHelper.userProfile))
}
