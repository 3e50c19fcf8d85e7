package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.network.param.UserMemberInfoParam;
import doh.health.baselib.network.param.UserProfileParam;

/**
 * Avatar updates are split between the account profile and a member.
 */
public interface MyContact$IAvatarView extends IBaseView {


    void updateProfileAvatar(UserProfileParam userProfileParam);


    void updateMemberAvatar(UserMemberInfoParam userMemberInfoParam);
}
