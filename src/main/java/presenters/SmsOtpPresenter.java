package presenters;

import android.app.Activity;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.network.BaseResponse;
import doh.health.shield.mvp.login.contact.SmsOtpContact;
import doh.health.shield.ui.activity.login.SEND_OTP_TYPE;
import network.RequestManager;

/**
 * The code entry's presenter. The two steps of a phone change are verified here: the code sent to
 * the current number (verifyChangePhoneOtp), then the one sent to the new number
 * (verifyNewPhoneOtp, which moves the account to it).
 */
public class SmsOtpPresenter extends BasePresenter<SmsOtpContact.ISmsOtpView> {

    public void verifyOtpForChangePhone(int type, String phoneNumber, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        Activity activity = requireActivity();
        VerifyCallback<Object> callback = new VerifyCallback<Object>(this, activity, true, activity.getString(R.string.verify) + "...") {
            @Override
            public void success(BaseResponse<Object> response) {
                if (view() != null) {
                    view().verfitySuccess("");
                }
            }
        };
        RequestManager.execute(callback, type == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()
                ? RequestManager.getApiService().verifyNewPhoneOtp(map)
                : RequestManager.getApiService().verifyChangePhoneOtp(map));
    }
}
