/*
 * Decides whether the typed number may receive a code, and sends that request. checkPhoneNumber
 * passes isPhoneValid's verdict to the view to switch the send button, and sendOtp builds the full
 * number for sendRegisterOtp. The view hears of a successful send only while it is attached.
 */
package presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.network.BaseResponse;
import doh.health.shield.mvp.login.contact.RegisterContact;
import network.RequestManager;

/** Registration: the number's check, and the code sent to the new number (sendRegisterOtp). */
public class RegisterPresenter extends BasePresenter<RegisterContact.IRegisterView> {

    /** A UAE number (+971) has 9 digits; others at least one. Display spaces are ignored. */
    public static boolean isPhoneValid(String phone, String countryCode) {
        // Null becomes empty so that it fails below. Display spaces are dropped, so "50 000 0001"
        // becomes "500000001".
        String digits = phone == null ? "" : phone.replace(" ", "");
        // TextUtils.isDigitsOnly returns true for an empty string, so the isEmpty test is what
        // rejects empty input.
        if (!TextUtils.isDigitsOnly(digits) || digits.isEmpty()) {
            return false;
        }
        // Only +971 has a fixed length: "500000001" passes (9 digits), while "50000000" fails. Any
        // other country code accepts any nonempty run of digits.
        return !"+971".equals(countryCode) || digits.length() == 9;
    }

    public void checkPhoneNumber(String phone, String countryCode) {
        if (getRootView() != null) {
            getRootView().refreshSendOtpUI(isPhoneValid(phone, countryCode));
        }
    }

    /** phone as typed ("50 000 0001"), countryCode as shown ("+971"). */
    public void sendOtp(String phone, String countryCode) {
        HashMap<String, Object> map = new HashMap<>();
        // "+971" with "50 000 0001" gives "971500000001", with no plus sign and no spaces.
        map.put("phoneNumber", countryCode.replace("+", "") + phone.replace(" ", ""));
        Activity activity = requireActivity();
        // PresenterCallback adds the request to this presenter's subscriptions, and view() is null
        // once the screen has gone.
        RequestManager.execute(new PresenterCallback<RegisterContact.IRegisterView, Object>(this, activity, true,
                activity.getString(R.string.send_otp) + "...") {
            @Override
            public void success(BaseResponse<Object> response) {
                if (view() != null) {
                    view().sendOtpSuccess();
                }
            }
        }, RequestManager.getApiService().sendRegisterOtp(map));
    }
}
