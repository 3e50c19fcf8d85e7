/*
 * View contract of the set-password screen: success and the confirm button's state.
 */
package doh.health.shield.mvp.login.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public final class SetPwdContact {

    public interface ISetPwdView extends IBaseView {
        void setPwdSuccess();

        void refreshConfirmStatus(boolean enabled);
    }
}
