package presenters;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;

/** The answer of the code check: the code entry returns its result. */
public class IdentifyMsmVerifyCallback extends VerifyCallback<Object> {
    public IdentifyMsmVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (view() != null) {
            view().verfitySuccess("");
        }
    }
}
