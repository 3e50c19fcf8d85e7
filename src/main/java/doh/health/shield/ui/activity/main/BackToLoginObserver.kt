package doh.health.shield.ui.activity.main

import androidx.lifecycle.Observer

import doh.health.baselib.R
import network.RequestManager

/**
 * EVENT_BACK_TO_LOGIN: the user was signed out to sign in again, so the main screen serves a
 * guest: the personal config is dropped and the tabs are asked for as a guest.
 */
class BackToLoginObserver(private val activity: MainActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        activity.favoriteServiceItems = null
        activity.quickRecordItems = null
        val params = HashMap<String, String>()
        RequestManager.execute(GuestStartupCallback(activity, params, activity.getString(R.string.loading)),
            RequestManager.api().getStartupInfo(params))
    }
}
