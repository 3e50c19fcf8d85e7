package presenter;

import java.util.HashMap;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.ForgetPwdContact;

/**
 * The signed-in password change: the request (updatePassword) carries the original and the new
 * password, put in its map here, before it is sent. A refusal (a wrong original password) shows
 * its message under the original password.
 */
public class ChangePasswordObserver extends PresenterCallback<ForgetPwdContact.IForgetPwdView, Object> {

    public ChangePasswordObserver(ForgetPwdPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText,
                                  String newPassword, String originalPassword, HashMap map) {
        super(presenter, activity, showLoading, loadingText);
        map.put("password", newPassword);
        map.put("originalPassword", originalPassword);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() != null) {
            view().resetPwdSuccess();
        }
    }

    @Override
    public boolean failure(int code, String message) {
        if (view() != null) {
            view().resetPwdFail(message);
        }
        return true;
    }
}
