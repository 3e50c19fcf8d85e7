package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.SettingSoundBeanList
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager

/**
 * Settings: the notification sounds the user can pick from.
 */
class SettingsPresenter : BasePresenter<MyContact.ISettingsView>() {

    /** Loads the sounds; with show the list is handed to the view, which offers it in a dialog. */
    fun loadNotificationSounds(show: Boolean) {
        RequestManager.execute(object : LoadingCallback<SettingSoundBeanList>(requireActivity(), show, null) {
            override fun success(response: BaseResponse<SettingSoundBeanList>) {
                if (show) rootView?.showSettingsList(response.response?.list)
            }
        }, RequestManager.getApi().getNotificationSounds())
    }
}
