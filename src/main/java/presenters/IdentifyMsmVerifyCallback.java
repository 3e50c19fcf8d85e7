package presenters;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.baselib.beans.LoginBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.ui.base.ALBaseActivity;
import presenter.LoginPresenter;

/**
 * The answer of the code check: the identity is verified, so the stored user takes the patient of
 * the answer (as a login does) and the pages are told; the code entry returns its result.
 */
public class IdentifyMsmVerifyCallback extends VerifyCallback<LoginBean> {
    public IdentifyMsmVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText) {
        super(presenter, activity, showLoading, loadingText);
    }

    @Override
    public void success(BaseResponse<LoginBean> response) {
        if (response.response != null) {
            LoginPresenter.savePatient(response.response);
        }
        LiveEventBus.get("EVENT_IDENTITY_VERIFY_SUCCESS").post(true);
        LiveEventBus.get("EVENT_PERSONINFO_VERFITY").post(true);
        if (view() != null) {
            view().verfitySuccess("");
        }
    }
}
