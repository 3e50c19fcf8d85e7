package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.FamilyMemberInfoBean;
import doh.health.baselib.beans.MemberBean;
import doh.health.baselib.beans.MemberList;
import doh.health.baselib.ui.widget.photoview.SelectAvatarView;

/**
 * 我的
 */
public interface MyContact$IMyView extends IBaseView {

    void showMembers(MemberList membersListBean);


    /**
     * Same shape as the family-members detail callback: detail, avatar widget and member.
     */
    void showMemberProfile(FamilyMemberInfoBean familyMemberInfoBean, SelectAvatarView select_avatar_select_view, MemberBean memberBean);

}
