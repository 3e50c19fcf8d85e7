package presenter

import android.app.Activity
import com.jeremyliao.liveeventbus.LiveEventBus
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.network.param.UserMemberInfoParam

/** The member's changes were saved: the screen shows them. */
class UpdateMemberCallback(
    private val presenter: MembersManagementPresenter,
    private val param: UserMemberInfoParam,
    activity: Activity,
    loadingText: String?
) : LoadingCallback<Any>(activity, true, loadingText) {
    override fun success(response: BaseResponse<Any>) {
        presenter.rootView?.showMemberInfo(param)
    }
}

/** The member was removed: the strip drops them (by eid, else uid) and the screen closes. */
class DeleteMemberCallback(
    private val presenter: MembersManagementPresenter,
    private val eid: String?,
    private val uid: String?,
    activity: Activity,
    loadingText: String?
) : LoadingCallback<Any>(activity, true, loadingText) {
    override fun success(response: BaseResponse<Any>) {
        LiveEventBus.get<Any>("EVENT_MEMBER_REMOVE").post(if (eid.isNullOrEmpty()) uid else eid)
        presenter.rootView?.showMemberError(response.responseHeader?.msg, null)
    }
}
