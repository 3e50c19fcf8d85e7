package doh.health.shield.ui.activity.main

import androidx.lifecycle.Observer

/** EVENT_MEMBER_REMOVE: the account changed, so its personal config is read again. */
class MemberRemoveObserver(private val activity: MainActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        activity.loadPersonalConfig()
    }
}
