package core.screen.settings.recycler

import androidx.annotation.StringRes
import doh.health.shield.R

/** A settings row: its title and, for language, the current value. */
sealed class SettingsItem(@StringRes val title: Int) {
    var value: String = ""
        private set

    fun updateValue(value: String) {
        this.value = value
    }

    class Language : SettingsItem(R.string.settings_language)
    class Survey : SettingsItem(R.string.settings_survey)
    class Logout : SettingsItem(R.string.settings_logout)
}
