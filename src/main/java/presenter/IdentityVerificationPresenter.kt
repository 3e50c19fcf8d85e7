/*
 * Sends an identity check and reports the outcome to the view. On success the same param goes to
 * submitIdentity, and on failure the server's message goes to showIdentityError.
 */
package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.IdentifyParam
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager

/** Identity verification: the server checks the identity and sends the code to the phone. */
class IdentityVerificationPresenter : BasePresenter<MyContact.IIdentityVerificationView>() {

    fun verifyIdentity(param: IdentifyParam) {
        RequestManager.execute(object : LoadingCallback<Any>(requireActivity()) {
            override fun success(response: BaseResponse<Any>) {
                // The view gets back the param it sent. The answer body is ignored.
                rootView?.submitIdentity(param)
            }

            override fun failure(code: Int, message: String?): Boolean {
                rootView?.showIdentityError(message)
                return true
            }
        }, RequestManager.getApi().verifyIdentity(param))
    }
}
