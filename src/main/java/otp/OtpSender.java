package otp;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

/**
 * Opens the code entry screen (SmsOtpActivity, by its route) once a code was sent: the "type" of
 * the code, the phone as typed and the calling code ("+971") go as extras; with a launcher the
 * caller gets the screen's result.
 */
public final class OtpSender {
    private OtpSender() {
    }

    public static void sendOtp(int type, String phone, String countryCode, Activity activity, ActivityResultLauncher launcher) {
        Intent intent = new Intent(activity, BaseModuleApiImpl.getInstance().getActivity("al://app/main/SmsOtpActivity"));
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void startVerify(int type, String phone, String countryCode, Activity activity, ActivityResultLauncher launcher) {
        sendOtp(type, phone, countryCode, activity, launcher);
    }
}
