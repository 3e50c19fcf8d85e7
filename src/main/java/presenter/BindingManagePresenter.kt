/*
 * Each call sends one request through RequestManager.execute. On success, it hands the result to
 * the view while one is attached, together with the eid and uid it was called with, so the view
 * knows which user the answer is for.
 */
package presenter

import android.widget.ImageView
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.BindUserListBean
import doh.health.baselib.beans.PhotoBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager

/** The users bound to the account: the list, each one's photo, and unbinding one. */
class BindingManagePresenter : BasePresenter<MyContact.IBindingManageView>() {

    /**
     * showLoading chooses whether the list load shows a loading dialog. The list may reach the
     * view as null when the body is null.
     */
    fun loadBindings(showLoading: Boolean) {
        RequestManager.execute(object : LoadingCallback<BindUserListBean>(requireActivity(), showLoading, null) {
            override fun success(response: BaseResponse<BindUserListBean>) {
                rootView?.showBindingList(response.response?.list)
            }
        }, RequestManager.getApi().getExecutor())
    }

    /**
     * The avatar view goes back with the photo, so the answer lands in the ImageView it was
     * requested for.
     */
    fun loadPhoto(eid: String?, uid: String?, avatar: ImageView) {
        RequestManager.execute(object : LoadingCallback<PhotoBean>(requireActivity()) {
            override fun success(response: BaseResponse<PhotoBean>) {
                rootView?.showBindingPhoto(eid, uid, avatar, response.response)
            }
        }, RequestManager.getApi().getBindUserPhoto(mapOf("eid" to eid, "uid" to uid)))
    }

    fun unbind(eid: String?, uid: String?) {
        RequestManager.execute(object : LoadingCallback<Any>(requireActivity(), true, null) {
            override fun success(response: BaseResponse<Any>) {
                rootView?.showBindingResult(eid, uid)
            }
        }, RequestManager.getApi().unbindUser(mapOf("eid" to eid, "uid" to uid)))
    }
}
