/*
 * Lazily opens two key-value stores for a context: a private SharedPreferences file, and a store
 * built by a(...). Only the second store is exposed.
 */
package core.data.storage

import android.content.Context
import h.j.a

internal class PreferenceDataSource(private val context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences(
            "ELVIS_USERS",
            Context.MODE_PRIVATE
        )
    }
    private val cryptoPreferences by lazy {
        a(context, "", "ELVIS_DATA")
    }

    fun getCryptoPreferences() = cryptoPreferences
}
