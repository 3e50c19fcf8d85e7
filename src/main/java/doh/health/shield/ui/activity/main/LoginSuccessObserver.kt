package doh.health.shield.ui.activity.main

import androidx.lifecycle.Observer

import doh.health.baselib.R
import network.RequestManager

/**
 * EVENT_LOGIN_SUCCESS: the main screen now serves a signed-in user: it asks for its tabs again
 * with the signed-in startup callback and loads the user's personal config.
 */
class LoginSuccessObserver(private val activity: MainActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        val params = HashMap<String, String>()
        RequestManager.execute(LoginStartupCallback(activity, params, activity.getString(R.string.loading)),
            RequestManager.api().getStartupInfo(params))
        activity.loadPersonalConfig()
    }
}
