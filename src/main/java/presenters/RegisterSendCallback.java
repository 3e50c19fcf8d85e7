package presenters;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.login.contact.SmsOtpContact;
import presenter.PresenterCallback;

/** The answer of a resent code on the code entry: the countdown starts again. */
public class RegisterSendCallback extends PresenterCallback<SmsOtpContact.ISmsOtpView, Object> {
    public RegisterSendCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() != null) {
            view().sendOtpSuccess();
        }
    }
}
