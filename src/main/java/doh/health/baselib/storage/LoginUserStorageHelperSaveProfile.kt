/*
 * Serialises the profile bean to JSON under "current-userprofile", the key that
 * refreshLocalProfile also overwrites.
 */
package doh.health.baselib.storage

import com.google.gson.Gson
import doh.health.baselib.beans.UserProfileBean
import storage.AppCache

internal fun saveProfile(userProfileBean: UserProfileBean) {
    AppCache.FeatureFlags.putString("current-userprofile", Gson().toJson(userProfileBean))
}
