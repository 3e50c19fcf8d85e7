/*
 * Callbacks by which a one-time-code screen hears that a code was sent, verified or rejected, or
 * that login, registration or password reset finished.
 */
package doh.health.shield.mvp.login.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public final class SmsOtpContact {

    public interface ISmsOtpView extends IBaseView {
        /**
         * verfitySuccess carries a result string, while verifyFail carries nothing.
         */
        void verfitySuccess(String result);

        void verifyFail();

        void sendOtpSuccess();

        void forgetPwdVerifySuccess();

        void loginSuccess();

        void registerSuccess();
    }
}
