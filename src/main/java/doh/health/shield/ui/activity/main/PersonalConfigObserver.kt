package doh.health.shield.ui.activity.main

import androidx.lifecycle.Observer

/** EVENT_PERSONAL_CONFIG_CHANGE: a list was reordered, so the personal config is read again. */
class PersonalConfigObserver(private val activity: MainActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        activity.loadPersonalConfig()
    }
}
