/*
 * Logout touches two layers, the helper's fields and the FeatureFlags preferences; the fields are
 * nulled first, so they are cleared even when no preferences or editor are available.
 */
package doh.health.baselib.storage

import storage.AppCache

// Drops the cached user fields and wipes the persisted preferences.
internal fun logoutClearUser() {
    LoginUserStorageHelper.run {
        nationality = null
        name = null
        birth = null
        photo = null
        photoMd5 = null
        sex = null
        age = null
        patientVerify = null
        notificationSound = null
        eid = null
        uid = null
        passport = null
        phone = null
        phoneCode = null
        userProfile = null
        token = null

        // clear() drops every key in these preferences, not only user fields, and commit() writes
        // synchronously.
        AppCache.FeatureFlags.getPreferences()?.run {
            edit()?.run {
                clear()
                commit()
            }
        }
    }
}
