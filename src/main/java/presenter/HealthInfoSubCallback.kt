package presenter

import doh.health.baselib.beans.FeedbackSubmitBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.base.ALBaseActivity

/** Hands the server's answer to the submitted health form to its view. */
class HealthInfoSubCallback(private val presenter: HealthInfoSubPresenter, activity: ALBaseActivity<*, *>) :
    LoadingCallback<FeedbackSubmitBean>(activity, true, null) {

    override fun success(response: BaseResponse<FeedbackSubmitBean>) {
        presenter.rootView?.showFeedbackSubmitted(response.response)
    }
}
