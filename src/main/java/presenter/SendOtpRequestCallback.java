package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.LoginContact;

/** The answer of sendOtp on the login screen: the code is on its way, the code entry opens. */
public class SendOtpRequestCallback extends PresenterCallback<LoginContact.ILoginView, Object> {
    public SendOtpRequestCallback(LoginPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() != null) {
            view().sendOtpSuccess();
        }
    }
}
