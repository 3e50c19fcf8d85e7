package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.shield.mvp.login.contact.SetPwdContact;

/** The password step of registration: the rule a new password must meet, checked as it is typed. */
public class SetPwdPresenter extends BasePresenter<SetPwdContact.ISetPwdView> {

    /** 8 to 20 characters with at least one letter and one digit. */
    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 8 && password.length() <= 20
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    public void checkPassword(String password) {
        if (getRootView() != null) {
            getRootView().refreshConfirmStatus(isPasswordValid(password));
        }
    }
}
