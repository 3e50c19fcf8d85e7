package doh.health.shield.ui.activity.main

import doh.health.baselib.beans.PageConfigListBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback

/**
 * The answer to a guest's getStartupInfo (sent with params): the tab pages the server configures
 * are laid out in the tab slots; an empty list keeps the built-in order.
 */
open class GuestStartupCallback(
    private val mainActivity: MainActivity,
    params: HashMap<String, String>,
    loadingText: String
) : LoadingCallback<PageConfigListBean>(mainActivity, false, loadingText) {
    override fun success(response: BaseResponse<PageConfigListBean>) {
        val pages = response.response?.pageList
        if (!pages.isNullOrEmpty()) {
            mainActivity.initPageByServiceConfig(pages)
        }
    }

}
