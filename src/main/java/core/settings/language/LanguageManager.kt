package core.settings.language

import android.content.Context
import io.reactivex.rxjava3.core.Single

/** Keeps the language the running app was last set up with. */
class LanguageManager(context: Context) {

    private val preferences = context.getSharedPreferences("language_applied", Context.MODE_PRIVATE)

    /** Records [language] as applied; true when it differs from the one applied before. */
    fun recordRx(language: String): Single<Boolean> = Single.fromCallable {
        val changed = preferences.getString(KEY, null) != language
        preferences.edit().putString(KEY, language).apply()
        changed
    }

    private companion object {
        const val KEY = "applied"
    }
}
