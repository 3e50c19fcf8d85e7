package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AlhosnPassesListBean;
import doh.health.baselib.beans.CertificateListBean;
import doh.health.baselib.beans.FamilyMemberInfoBean;
import doh.health.baselib.beans.MemberBean;
import doh.health.baselib.beans.MemberList;
import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.beans.VaccinationRecordBean;
import doh.health.baselib.ui.widget.photoview.SelectAvatarView;

/**
 * One view receives member counts, member pages, certificates, vaccination records, passes and
 * module config.
 */
public interface MyContact$IMyFamilyMembersView extends IBaseView {

    void showMemberCount(int totalCount);

    void showMemberList(MemberList membersListBean, boolean isRefresh);

    void showCertificates(CertificateListBean certificates);

    void showVaccinationRecord(VaccinationRecordBean vaccinationRecordBean);

    /**
     * Besides the fetched detail, this receives the SelectAvatarView and MemberBean to pair it
     * with.
     */
    void showMemberDetail(FamilyMemberInfoBean familyMemberInfoBean, SelectAvatarView select_avatar_select_view, MemberBean memberBean);

    void showPasses(AlhosnPassesListBean alhosnPassesListBean);

    void showModuleConfig(ModuleConfigListBean moduleConfigListBean);
}
