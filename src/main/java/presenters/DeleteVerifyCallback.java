package presenters;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;

/** The answer of the code check: the account is deleted (said to the delete page), the code entry closes. */
public class DeleteVerifyCallback extends VerifyCallback<Object> {
    public DeleteVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<Object> response) {
        LiveEventBus.get("EVENT_DELETE_ACCOUNT_SUCCESS").post(true);
        if (view() != null) {
            view().verfitySuccess("");
        }
    }
}
