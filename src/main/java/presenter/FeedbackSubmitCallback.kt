package presenter

import doh.health.baselib.beans.FeedbackSubmitBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.base.ALBaseActivity

/** Hands the server's answer to a submitted report to the report view. */
class FeedbackSubmitCallback(private val presenter: ReportDetailPresenter, activity: ALBaseActivity<*, *>) :
    LoadingCallback<FeedbackSubmitBean>(activity, true, null) {

    override fun success(response: BaseResponse<FeedbackSubmitBean>) {
        presenter.rootView?.showReportFeedback(response.response)
    }
}
