package util

import storage.AppCache
import java.util.Locale

/**
 * The app's language ("en", "ar" or "hi"), as chosen in Settings and saved under "lastLanguage";
 * English until one is chosen.
 */
object LocaleHelper {
    @JvmStatic
    val language: String
        get() = AppCache.Preferences.getString("lastLanguage").ifEmpty { "en" }

    @JvmStatic
    fun getLocale(): Locale = Locale(language)
}
