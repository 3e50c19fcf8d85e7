package presenters;

import doh.health.baselib.beans.VerifySmsBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The answer of the new number's code: the account exists and is signed in (its token and number
 * are kept), and the password step opens.
 */
public class RegisterVerifyCallback extends VerifyCallback<VerifySmsBean> {
    private final String phoneNumber;
    private final String countryCode;

    public RegisterVerifyCallback(SmsOtpPresenter presenter, ALBaseActivity activity, boolean showLoading, String loadingText,
                                  String phoneNumber, String countryCode) {
        super(presenter, activity, showLoading, loadingText);
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    @Override
    public void success(BaseResponse<VerifySmsBean> response) {
        if (view() == null || response.response == null) {
            return;
        }
        UserStorage.saveToken(response.response.getToken());
        UserStorage.saveAccount(phoneNumber.substring(countryCode.length()), countryCode);
        view().registerSuccess();
    }
}
