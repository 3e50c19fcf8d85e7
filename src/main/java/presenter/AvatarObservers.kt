package presenter

import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.network.param.UserMemberInfoParam
import doh.health.baselib.network.param.UserProfileParam
import doh.health.baselib.ui.base.ALBaseActivity

/** The user's own avatar was saved: the screen keeps it and closes. */
class UpdateProfileObserver(
    private val presenter: AvatarPresenter,
    activity: ALBaseActivity<*, *>,
    showLoading: Boolean,
    loadingText: String?,
    private val param: UserProfileParam
) : LoadingCallback<Any>(activity, showLoading, loadingText) {
    override fun success(response: BaseResponse<Any>) {
        presenter.rootView?.updateProfileAvatar(param)
    }
}

/** A member's avatar was saved: the screen tells the member pages and closes. */
class UpdateMemberObserver(
    private val presenter: AvatarPresenter,
    activity: ALBaseActivity<*, *>,
    showLoading: Boolean,
    loadingText: String?,
    private val param: UserMemberInfoParam
) : LoadingCallback<Any>(activity, showLoading, loadingText) {
    override fun success(response: BaseResponse<Any>) {
        presenter.rootView?.updateMemberAvatar(param)
    }
}
