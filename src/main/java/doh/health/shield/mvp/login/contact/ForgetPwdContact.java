/*
 * View contract of the password reset screen: code sent, the reset's outcome, and the form's
 * enabled states.
 */
package doh.health.shield.mvp.login.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public final class ForgetPwdContact {

    public interface IForgetPwdView extends IBaseView {
        void sendOtpSuccess(int result);

        void resetPwdSuccess();

        void resetPwdFail();

        /**
         * Overload of resetPwdFail that carries a message to show.
         */
        void resetPwdFail(String message);

        void callbackPwdCreatedResult(boolean created);

        void showPasswordNotEqual(boolean notEqual);

        void refreshSendOtpUI(boolean enabled);
    }
}
