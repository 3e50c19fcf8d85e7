package presenter

import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.AlhosnPassesDetailListBean
import doh.health.baselib.beans.AlhosnPassesListBean
import doh.health.baselib.beans.CertificateItemBean
import doh.health.baselib.beans.CertificateListBean
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.beans.MemberList
import doh.health.baselib.beans.ModuleConfigListBean
import doh.health.baselib.beans.VaccinationRecordBean
import doh.health.baselib.network.BaseResponse
import doh.health.baselib.network.LoadingCallback
import doh.health.baselib.ui.widget.photoview.SelectAvatarView
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.mymodule.ui.mvp.contact.MyContact
import homepresenter.CertificatePresenter
import network.RequestManager

/**
 * Family members: the strip, and the passes, certificates and vaccination record of the member
 * chosen (by eid and uid).
 */
class FamilyMembersPresenter : BasePresenter<MyContact.IMyFamilyMembersView>() {
    /** The passes asked for at once when the passes list opens. */
    val PASS_COUNT = 10

    private fun ids(eid: String?, uid: String?): Map<String, Any?> = mapOf("eid" to eid, "uid" to uid)

    /** The member's loads asked for while the module config, which builds their cards, is loading. */
    private var afterModuleConfig: MutableList<() -> Unit>? = null

    /**
     * Runs the load now, or once the module config has answered when it is loading, so that the
     * cards that show the member's data are built before it arrives.
     */
    private fun afterCards(load: () -> Unit) {
        afterModuleConfig?.add(load) ?: load()
    }

    fun loadFamilyMembers(showLoading: Boolean, fromAddMember: Boolean) {
        RequestManager.execute(object : LoadingCallback<MemberList>(requireActivity(), showLoading, null) {
            override fun success(response: BaseResponse<MemberList>) {
                rootView?.showMemberList(response.response, fromAddMember)
            }
        }, RequestManager.getApi().getFamilyMembers())
    }

    /** The cards the family page shows (the "My" page's modules). */
    fun loadModuleConfig() {
        afterModuleConfig = afterModuleConfig ?: ArrayList()
        RequestManager.execute(object : LoadingCallback<ModuleConfigListBean>(requireActivity()) {
            override fun success(response: BaseResponse<ModuleConfigListBean>) {
                rootView?.showModuleConfig(response.response)
            }

            override fun complete() {
                super.complete()
                val waiting = afterModuleConfig
                afterModuleConfig = null
                waiting?.forEach { it() }
            }
        }, RequestManager.getApi().getModuleConfig(mapOf("page" to "My")))
    }

    /**
     * The member's details (photo and avatar) for the strip's avatar view; without a view (the
     * member just chosen) the member's passes for the pass card come too.
     */
    fun loadMemberDetail(eid: String?, uid: String?, avatar: SelectAvatarView? = null, member: MemberBean? = null) {
        afterCards {
            RequestManager.execute(object : LoadingCallback<FamilyMemberInfoBean>(requireActivity()) {
                override fun success(response: BaseResponse<FamilyMemberInfoBean>) {
                    rootView?.showMemberDetail(response.response, avatar, member)
                }
            }, RequestManager.getApi().getFamilyMemberInfo(ids(eid, uid)))
            if (avatar != null) return@afterCards
            RequestManager.execute(object : LoadingCallback<AlhosnPassesListBean>(requireActivity()) {
                override fun success(response: BaseResponse<AlhosnPassesListBean>) {
                    rootView?.showPasses(response.response)
                }
            }, RequestManager.getApi().getAlhosnPasses(ids(eid, uid)))
        }
    }

    fun loadMemberCertificates(eid: String?, uid: String?) {
        afterCards {
            RequestManager.execute(object : LoadingCallback<CertificateListBean>(requireActivity()) {
                override fun success(response: BaseResponse<CertificateListBean>) {
                    rootView?.showCertificates(response.response)
                }
            }, RequestManager.getApi().getCertificateList(ids(eid, uid)))
        }
    }

    fun loadVaccinationRecord(eid: String?, uid: String?) {
        afterCards {
            RequestManager.execute(object : LoadingCallback<VaccinationRecordBean>(requireActivity()) {
                override fun success(response: BaseResponse<VaccinationRecordBean>) {
                    rootView?.showVaccinationRecord(response.response)
                }
            }, RequestManager.getApi().getVaccinationInfo(ids(eid, uid)))
        }
    }

    /** The passes' details for the passes list, which then opens at position. */
    fun loadPasses(position: Int, eid: String?, uid: String?, count: Int) {
        val map = HashMap(ids(eid, uid))
        map["count"] = count
        RequestManager.execute(object : LoadingCallback<AlhosnPassesDetailListBean>(requireActivity(), true, null) {
            override fun success(response: BaseResponse<AlhosnPassesDetailListBean>) {
                CommonJumpUtil.setsDetailListBean(response.response)
                rootView?.showMemberCount(position)
            }
        }, RequestManager.getApi().getAlhosnPassesDetailList(map))
    }

    /** Opens the member's certificate as its document (its pic) with its name, as Home's card does. */
    fun loadCertificateDetail(eid: String?, uid: String?, item: CertificateItemBean) {
        CertificatePresenter.openCertificate(requireActivity(), item)
    }
}
