/*
 * View contract of the login screen: code sent, signed in, and the enabled states of login and
 * code buttons.
 */
package doh.health.shield.mvp.login.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public final class LoginContact {

    public interface ILoginView extends IBaseView {
        void sendOtpSuccess();

        void loginSuccess();

        void refreshLoginUI(boolean loginEnabled, boolean otpEnabled);
    }
}
