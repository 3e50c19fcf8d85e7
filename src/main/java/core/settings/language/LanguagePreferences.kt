package core.settings.language

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The chosen language code ("" until the user picks one), kept in the app's preferences. */
class LanguagePreferences(context: Context) {

    private val preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE)

    val language = StringPreference("language")

    inner class StringPreference(private val key: String) {
        private val subject = BehaviorSubject.createDefault(get())

        fun get(): String = preferences.getString(key, "") ?: ""

        fun set(value: String) {
            preferences.edit().putString(key, value).apply()
            subject.onNext(value)
        }

        /** The current value, then each new one. */
        fun observe(): Observable<String> = subject
    }
}
