package presenter

import doh.health.baselib.beans.AppointmentsResult
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.base.ALBaseActivity

/** Hands the appointments of the query to the list view; an answer with none shows the empty view. */
class LoadingRequestCallback(
    private val presenter: AppointmentPresenter2,
    activity: ALBaseActivity<*, *>,
    showLoading: Boolean,
    loadingText: String?
) : LoadingCallback<AppointmentsResult>(activity, showLoading, loadingText) {

    override fun success(response: BaseResponse<AppointmentsResult>) {
        val items = response.response?.items
        if (items.isNullOrEmpty()) presenter.rootView?.showEmpty()
        else presenter.rootView?.showAppointments(items.toMutableList())
    }
}
