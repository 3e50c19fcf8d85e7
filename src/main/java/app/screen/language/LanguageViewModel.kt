package app.screen.language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.settings.language.LanguagePreferences

/** The first-start language choice: stores the code and hands it back to apply. */
class LanguageViewModel(private val languagePreferences: LanguagePreferences) : ViewModel() {

    val selectedLanguage = MutableLiveData<String>()

    fun selectLanguage(language: String) {
        languagePreferences.language.set(language)
        selectedLanguage.value = language
    }
}
