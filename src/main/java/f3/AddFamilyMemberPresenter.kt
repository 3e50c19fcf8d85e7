package f3

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager

/** Adding a family member: the server checks the member (eid or uid) and sends the code to the phone. */
class AddFamilyMemberPresenter : BasePresenter<MyContact.IAddFamilyMemberView>() {

    fun validateMemberWithNationalId(eid: String?, uid: String?, phone: String) {
        val map = mapOf("eid" to eid, "uid" to uid, "phone" to phone)
        RequestManager.execute(object : LoadingCallback<Any>(requireActivity(), true, null) {
            override fun success(response: BaseResponse<Any>) {
                rootView?.onAddMemberSuccess()
            }

            override fun failure(code: Int, message: String?): Boolean {
                rootView?.showMessage(message)
                return true
            }
        }, RequestManager.getApi().validateMemberWithNationalId(map))
    }
}
