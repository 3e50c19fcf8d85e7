/*
 * The phone number and country code are captured at construction, because the login answer is
 * saved together with them once the code checks out.
 */
package presenters;

import doh.health.baselib.beans.LoginBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import presenter.LoginPresenter;

/** The answer of an OTP login: the user is kept as signed in and the code entry closes. */
public class LoginVerifyCallback extends VerifyCallback<LoginBean> {
    private final String phoneNumber;
    private final String countryCode;

    public LoginVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText,
                               String phoneNumber, String countryCode) {
        super(presenter, activity, showLoading, loadingText);
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    @Override
    public void success(BaseResponse<LoginBean> response) {
        // With no view or no body nothing is saved, so the login is kept only when the code entry
        // can be told.
        if (view() == null || response.response == null) {
            return;
        }
        LoginPresenter.saveLogin(response.response, phoneNumber, countryCode);
        view().loginSuccess();
    }
}
