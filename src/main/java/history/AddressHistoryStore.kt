/*
 * Keeps a short history of picked places in AppCache.FeatureFlags as one newline-joined string,
 * newest first.
 */
package history

import doh.health.baselib.beans.CommonMapData
import storage.AppCache

/**
 * The places picked in the place search, newest first, each kept as "name_lat_lng" (at most 10,
 * no repeats).
 */
object AddressHistoryStore {
    private const val KEY = "booking-address-history"
    private const val MAX = 10

    @JvmStatic
    fun getHistory(): List<String> {
        val saved = AppCache.FeatureFlags.getString(KEY)
        // Nothing stored, or an empty string, gives an empty list.
        return if (saved.isNullOrEmpty()) emptyList() else saved.split("\n")
    }

    @JvmStatic
    fun add(place: CommonMapData) {
        val entry = "${place.locationName}_${place.latitude}_${place.longitude}"
        // The entry moves to the front and any older copy goes: with [B, A] stored, adding A gives
        // [A, B]; an eleventh distinct entry pushes the oldest out.
        val history = (listOf(entry) + getHistory().filter { it != entry }).take(MAX)
        AppCache.FeatureFlags.putString(KEY, history.joinToString("\n"))
    }

    @JvmStatic
    fun remove(place: CommonMapData) {
        val entry = "${place.locationName}_${place.latitude}_${place.longitude}"
        AppCache.FeatureFlags.putString(KEY, getHistory().filter { it != entry }.joinToString("\n"))
    }
}
