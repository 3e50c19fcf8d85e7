package doh.health.mymodule.ui

import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.dialog.callback.EditCallback
import network.RequestManager

/**
 * The log-out confirmation of Settings: confirming ("1") signs out on the server, then the
 * screen clears the user and goes to login.
 */
class CommonDialogListener(private val fragment: SettingsFragment) : EditCallback {

    override fun onResult(result: String) {
        if (result != "1") return
        RequestManager.execute(object : LoadingCallback<Any>(fragment.requireActivity()) {
            override fun success(response: BaseResponse<Any>) {
                fragment.showSettingsError()
            }
        }, RequestManager.getApi().logout())
    }
}
