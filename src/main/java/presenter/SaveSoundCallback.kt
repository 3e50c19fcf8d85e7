package presenter

import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.network.param.UserProfileParam
import doh.health.baselib.ui.base.ALBaseActivity

/** Tells the Settings view that the profile change (the notification sound) was saved. */
class SaveSoundCallback(
    private val presenter: SettingsPresenter,
    activity: ALBaseActivity<*, *>,
    showLoading: Boolean,
    loadingText: String?,
    private val param: UserProfileParam
) : LoadingCallback<Any>(activity, showLoading, loadingText) {

    override fun success(response: BaseResponse<Any>) {
        presenter.rootView?.onUserProfileUpdated(param)
    }
}
