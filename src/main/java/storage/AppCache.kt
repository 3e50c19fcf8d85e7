package storage

import util.PreferenceStore

/**
 * The app's cache of settings and data: one store, reached under each of the names its callers
 * use, plus a separate store for the push log.
 */
object AppCache {
    @JvmField
    val FeatureFlags: PreferenceStore = PreferenceStore.getInstance()

    @JvmField
    val featureFlags: PreferenceStore = FeatureFlags

    @JvmField
    val instance: PreferenceStore = FeatureFlags

    @JvmField
    val store: PreferenceStore = FeatureFlags

    @JvmField
    val Preferences: PreferenceStore = FeatureFlags

    @JvmField
    val cacheStore: PreferenceStore = FeatureFlags

    @JvmField
    val logCache: PreferenceStore = PreferenceStore("log")

    @JvmStatic
    fun getString(key: String): String = FeatureFlags.getString(key)

    @JvmStatic
    fun putString(key: String, value: String?) = FeatureFlags.putString(key, value)
}
