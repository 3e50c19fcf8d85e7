package presenters;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;

/** The answer of the forgotten-password code: the code goes back to the password reset. */
public class ForgetPwdVerifyCallback extends VerifyCallback<Object> {
    public ForgetPwdVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() != null) {
            view().forgetPwdVerifySuccess();
        }
    }
}
