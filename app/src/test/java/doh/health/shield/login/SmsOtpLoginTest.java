package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.storage.UserStorage;
import doh.health.shield.ui.activity.login.LoginActivity;
import doh.health.shield.ui.activity.login.SmsOtpActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsOtpLoginTest extends LoginTestBase {

    @Test
    public void otpLoginWithCountdownResendAndAWrongCodeFirst() throws Exception {
        backend.createAccount("971500000002", null, false);
        LoginActivity login = open("al://app/main/LoginActivity", null);
        login.binding.phoneEditText.setText("500000002");
        login.binding.agreePrivacyLayout.performClick();
        login.binding.loginButton.performClick();
        ShadowActivity shadow = shadowOf(login);
        assertTrue(await(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        SmsOtpActivity otp = Robolectric.buildActivity(SmsOtpActivity.class, started.intent).setup().get();
        assertTrue(otp.binding.tipsText.getText().toString().contains("+971 50 000 0002"));
        assertEquals("Resend OTP in 60s", otp.binding.smsTimer.getText().toString());

        // the label resends once the countdown is over
        String first = backend.lastOtp("971500000002");
        otp.binding.smsTimer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("Resend OTP", otp.binding.smsTimer.getText().toString());
        otp.binding.smsTimer.performClick();
        assertTrue(await(() -> !first.equals(backend.lastOtp("971500000002"))));
        assertTrue(await(() -> otp.binding.smsTimer.getText().toString().startsWith("Resend OTP in")));

        String code = backend.lastOtp("971500000002");
        String wrong = code.equals("111111") ? "222222" : "111111";
        otp.binding.smsCodeInput.setText(wrong);
        assertTrue(await(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", otp.binding.smsCodeInput.getCode());

        otp.binding.smsCodeInput.setText("");
        otp.binding.smsCodeInput.setText(code);
        assertTrue(await(otp::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertTrue(UserStorage.isLoggedIn());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }
}
