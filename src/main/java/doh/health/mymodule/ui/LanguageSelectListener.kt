package doh.health.mymodule.ui

import doh.health.baselib.ui.dialog.callback.EditCallback
import storage.AppCache

/**
 * The language picked in Settings ("1" English, "2" Arabic, "3" Hindi) is saved as the app's
 * language and the screen is built again in it.
 */
class LanguageSelectListener(private val fragment: SettingsFragment) : EditCallback {

    override fun onResult(result: String) {
        val language = when (result) {
            "2" -> "ar"
            "3" -> "hi"
            else -> "en"
        }
        AppCache.Preferences.putString("lastLanguage", language)
        fragment.requireActivity().recreate()
    }
}
