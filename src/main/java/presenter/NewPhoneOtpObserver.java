package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.ForgetPwdContact;

/** The answer of the code sent from the password and phone screen: its entry opens for the type. */
public class NewPhoneOtpObserver extends PresenterCallback<ForgetPwdContact.IForgetPwdView, Object> {
    private final int otpType;

    public NewPhoneOtpObserver(ForgetPwdPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText, int otpType) {
        super(presenter, activity, showLoading, loadingText);
        this.otpType = otpType;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() != null) {
            view().sendOtpSuccess(otpType);
        }
    }
}
