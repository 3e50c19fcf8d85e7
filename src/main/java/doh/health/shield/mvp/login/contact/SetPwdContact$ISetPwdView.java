package doh.health.shield.mvp.login.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface SetPwdContact$ISetPwdView extends IBaseView {
    void setPwdSuccess();

    /**
     * The flag sets whether the confirm action is enabled.
     */
    void refreshConfirmStatus(boolean enabled);
}
