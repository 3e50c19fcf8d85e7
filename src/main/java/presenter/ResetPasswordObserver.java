package presenter;

import java.util.HashMap;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.ForgetPwdContact;

/**
 * The reset of a forgotten password: the request (updatePassword) carries the number, the verified
 * code and the new password, put in its map here, before it is sent. A refusal shows its message
 * and takes the screen back to the code step.
 */
public class ResetPasswordObserver extends PresenterCallback<ForgetPwdContact.IForgetPwdView, Object> {

    public ResetPasswordObserver(ForgetPwdPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText,
                                 String newPassword, HashMap map, String phoneNumber, String code) {
        super(presenter, activity, showLoading, loadingText);
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        map.put("password", newPassword);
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
            view().resetPwdFail();
        }
        return false;
    }
}
