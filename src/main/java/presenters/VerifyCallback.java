package presenters;

import android.app.Activity;

import doh.health.shield.mvp.login.contact.SmsOtpContact;
import presenter.PresenterCallback;

/** The base of the code entry's verify callbacks: a refused or failed check clears the input. */
public abstract class VerifyCallback<T> extends PresenterCallback<SmsOtpContact.ISmsOtpView, T> {
    public VerifyCallback(SmsOtpPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public boolean failure(int code, String message) {
        if (view() != null) {
            view().verifyFail();
        }
        return false;
    }

    @Override
    public void error(Throwable throwable) {
        if (view() != null) {
            view().verifyFail();
        }
    }
}
