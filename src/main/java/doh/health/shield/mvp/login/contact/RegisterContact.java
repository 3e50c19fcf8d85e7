/*
 * View contract of the sign-up screen: code sent and the send button's state.
 */
package doh.health.shield.mvp.login.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public final class RegisterContact {

    public interface IRegisterView extends IBaseView {
        void sendOtpSuccess();

        void refreshSendOtpUI(boolean enabled);
    }
}
