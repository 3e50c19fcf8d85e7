package presenter

import android.app.Activity
import android.text.TextUtils
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.beans.MemberList
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.widget.photoview.SelectAvatarView
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager

/**
 * The "My" tab: loads the family-member strip (the user first, then the members).
 */
class MyPresenter : BasePresenter<MyContact.IMyView>() {

    fun loadData() {
        RequestManager.execute(object : LoadingCallback<MemberList>(requireActivity()) {
            override fun success(response: BaseResponse<MemberList>) {
                rootView?.updateMemberList(response.response)
            }
        }, RequestManager.getApi().getFamilyMembers())
    }

    /** A person's details (avatar and photo) for the strip's avatar view. */
    fun loadMemberProfile(eid: String?, uid: String?, avatar: SelectAvatarView?, member: MemberBean?) {
        RequestManager.execute(object : LoadingCallback<FamilyMemberInfoBean>(requireActivity()) {
            override fun success(response: BaseResponse<FamilyMemberInfoBean>) {
                rootView?.showMemberProfile(response.response, avatar, member)
            }
        }, RequestManager.getApi().getFamilyMemberInfo(mapOf("eid" to eid, "uid" to uid)))
    }

    /** The position of the signed-in user in the list (by EID, else UID), or 0. */
    fun indexOfSelf(activity: Activity?, memberList: MemberList?): Int {
        val list = memberList?.list ?: return 0
        val eid = UserStorage.getEid()
        val uid = UserStorage.getUid()
        val index = list.indexOfFirst {
            (!eid.isNullOrEmpty() && TextUtils.equals(it.eid, eid)) || (!uid.isNullOrEmpty() && TextUtils.equals(it.uid, uid))
        }
        return if (index < 0) 0 else index
    }

    /** The energy value has no page of its own in this program, so the tap opens nothing. */
    fun jumpToYOSInnerWebActivity() {
    }
}
