package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.network.param.UserMemberInfoParam;

public interface MyContact$IMembersManagementView extends IBaseView {

    void showMemberInfo(UserMemberInfoParam userMemberInfoParam);


    /**
     * Errors arrive with a separate errChannel string alongside the message.
     */
    void showMemberError(String errChannel, String msg);
}
