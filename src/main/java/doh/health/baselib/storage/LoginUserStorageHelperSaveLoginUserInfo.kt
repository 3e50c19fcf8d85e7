/*
 * Persists the logged-in user's details to FeatureFlags, storing some values as raw strings and
 * others as Gson JSON.
 */
package doh.health.baselib.storage

import com.google.gson.Gson
import doh.health.baselib.beans.StringLanguage
import storage.AppCache

internal fun saveLoginUserInfo(
    nationality: String,
    name: StringLanguage?,
    birth: StringLanguage?,
    photo: String,
    photoMd5: String,
    sex: String,
    age: Int,
    isPatientVerify: String,
    notificationSound: String
) {
    val gson = Gson()
    AppCache.FeatureFlags.putString("current-nationality", nationality)
    // Gson writes a null name or birth as the text null.
    AppCache.FeatureFlags.putString("current-name", gson.toJson(name))
    AppCache.FeatureFlags.putString("current-birth", gson.toJson(birth))
    AppCache.FeatureFlags.putString("current-photo", photo)
    // photoMd5 is JSON-encoded, so it is stored with quotes (abc becomes "abc"), unlike photo.
    AppCache.FeatureFlags.putString("current-photoMd5", gson.toJson(photoMd5))
    AppCache.FeatureFlags.putString("current-sex", sex)
    // age is stored as its JSON text, so 42 becomes "42".
    AppCache.FeatureFlags.putString("current-age", gson.toJson(age))
    AppCache.FeatureFlags.putString("current-patient-verify", isPatientVerify)
    // The notification sound is stored under a key that does not follow the current- prefix.
    AppCache.FeatureFlags.putString("key_notification_sound", notificationSound)
}
