package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.shield.mvp.login.contact.ForgetPwdContact;

/** The password and phone screen's rules: the number (as at registration) and the new password. */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContact.IForgetPwdView> {

    public void checkPhoneNumber(String phone, String countryCode) {
        if (getRootView() != null) {
            getRootView().refreshSendOtpUI(RegisterPresenter.isPhoneValid(phone, countryCode));
        }
    }

    public void checkPassword(String password) {
        if (getRootView() != null) {
            getRootView().callbackPwdCreatedResult(SetPwdPresenter.isPasswordValid(password));
        }
    }
}
