package presenter

import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.base.ALBaseActivity

/** Hands the issue lists of the settings answer to the Settings view. */
class LoadSettingsCallback(private val presenter: SettingsPresenter, activity: ALBaseActivity<*, *>) :
    LoadingCallback<IssuesBean>(activity) {

    override fun success(response: BaseResponse<IssuesBean>) {
        presenter.rootView?.showIssue(response.response)
    }
}
