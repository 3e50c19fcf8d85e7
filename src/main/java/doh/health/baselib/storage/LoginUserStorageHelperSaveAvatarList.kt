/*
 * Persists the default avatar list as Gson JSON in FeatureFlags under its own key.
 */
package doh.health.baselib.storage

import com.google.gson.Gson
import doh.health.baselib.beans.DefaultAvatarList
import storage.AppCache

internal fun saveAvatarList(defaultAvatarList: DefaultAvatarList) {
    AppCache.FeatureFlags.putString("current-avatar-list", Gson().toJson(defaultAvatarList))
}
