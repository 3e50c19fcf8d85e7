/*
 * Stores the phone number and its country code under two separate FeatureFlags keys.
 */
package doh.health.baselib.storage

import storage.AppCache

internal fun saveCurrPhone(phoneNumber: String, code: String) {
    AppCache.FeatureFlags.putString("current-phone", phoneNumber)
    AppCache.FeatureFlags.putString("current-phone-code", code)
}
