/*
 * Keeps the temporary IDs as one JSON array string under "temp_ids" in the private "tracing"
 * preferences; each read parses it again and each write replaces it whole.
 */
package domain.tracing.common.preferences

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import core.domain.model.bluetrace.push.TemporaryID

/** The tracer's own settings: the temporary IDs the server issued last. */
class AppPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("tracing", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Reads as an empty list until something is stored; apply() writes in the background.
     */
    var tempIds: List<TemporaryID>
        get() = preferences.getString("temp_ids", null)
            ?.let { gson.fromJson<List<TemporaryID>>(it, object : TypeToken<List<TemporaryID>>() {}.type) }
            ?: emptyList()
        set(value) = preferences.edit().putString("temp_ids", gson.toJson(value)).apply()
}
