package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.IssuesBean;
import doh.health.baselib.network.param.UserProfileParam;

import java.util.ArrayList;

public interface MyContact$ISettingsView extends IBaseView {

    /**
     * Save outcome comes through separate success and error callbacks, with no detail passed.
     */
    void showSettingsSaved();

    void showSettingsError();

    void updateSettingsProfile(UserProfileParam userProfileParam);

    /**
     * Raw ArrayList; the element type is not fixed here.
     */
    void showSettingsList(ArrayList desc);

    void showIssue(IssuesBean item);
}
