/*
 * Covers the code sign-in path of the login screen: without the password switch, the login click
 * asks the Backend for a code and starts the code entry screen for a result. openCodeEntry keeps
 * the login screen and the recorded start in fields. A test can then hand the result back with
 * receiveResult and check that login closes. One test renders the entry field to a bitmap and
 * checks a pixel. The other runs the countdown, a resend, a wrong code and then the right one.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.storage.UserStorage;
import doh.health.shield.ui.activity.login.LoginActivity;
import doh.health.shield.ui.activity.login.SmsOtpActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsOtpLoginTest extends LoginTestBase {

    /**
     * Set by openCodeEntry; the tests use it after the code screen has finished.
     */
    private LoginActivity login;
    /**
     * The recorded start for a result. Its intent both builds the code screen and is passed back
     * to receiveResult, so the result matches the original request.
     */
    private ShadowActivity.IntentForResult started;

    /** Asks for a code on the login screen for a new account's number; opens the code entry screen. */
    private SmsOtpActivity openCodeEntry() throws Exception {
        backend.createAccount("971500000002", null, false);
        login = open("al://app/main/LoginActivity", null);
        login.binding.phoneEditText.setText("500000002");
        login.binding.agreePrivacyLayout.performClick();
        login.binding.loginButton.performClick();
        assertTrue(await(() -> shadowOf(login).peekNextStartedActivityForResult() != null));
        started = shadowOf(login).getNextStartedActivityForResult();
        // visible() attaches the window, so the views are laid out and have a size, which the
        // drawing test needs.
        return Robolectric.buildActivity(SmsOtpActivity.class, started.intent).setup().visible().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeEntryScreenDrawsItsBoxesAndTheLineBetweenTheHalves() throws Exception {
        SmsOtpActivity otp = openCodeEntry();
        // Two digits fill some boxes and leave others empty. The pixel at the field's exact centre
        // is expected to have the color_text_4 colour.
        otp.binding.smsCodeInput.setText("12");
        View root = otp.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        otp.binding.smsCodeInput.getLocationInWindow(at);
        // getLocationInWindow gives the field's top-left corner in the decor view's coordinates,
        // which match the bitmap drawn from that root. Adding half the width and half the height
        // gives the centre.
        int line = screen.getPixel(at[0] + otp.binding.smsCodeInput.getWidth() / 2, at[1] + otp.binding.smsCodeInput.getHeight() / 2);
        assertEquals(otp.getColor(doh.health.shield.R.color.color_text_4), line);
    }

    @Test
    public void otpLoginWithCountdownResendAndAWrongCodeFirst() throws Exception {
        SmsOtpActivity otp = openCodeEntry();
        ShadowActivity shadow = shadowOf(login);
        assertTrue(otp.binding.tipsText.getText().toString().contains("+971 50 000 0002"));
        assertEquals("Resend OTP in 60s", otp.binding.smsTimer.getText().toString());

        // the label resends once the countdown is over
        String first = backend.lastOtp("971500000002");
        // This first click falls inside the countdown. The label is expected to read Resend OTP
        // only after 61 seconds of idling; the second click then gets a new code.
        otp.binding.smsTimer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("Resend OTP", otp.binding.smsTimer.getText().toString());
        otp.binding.smsTimer.performClick();
        // The resent code must differ from the first, and the label must then start counting down
        // again.
        assertTrue(await(() -> !first.equals(backend.lastOtp("971500000002"))));
        assertTrue(await(() -> otp.binding.smsTimer.getText().toString().startsWith("Resend OTP in")));

        String code = backend.lastOtp("971500000002");
        // A six-digit value sure to differ from the real code: 111111, or 222222 when the code
        // itself is 111111.
        String wrong = code.equals("111111") ? "222222" : "111111";
        otp.binding.smsCodeInput.setText(wrong);
        assertTrue(await(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast())));
        // After a rejected code the field is emptied, so the next entry starts from nothing.
        assertEquals("", otp.binding.smsCodeInput.getCode());

        // Clearing first makes the right code a fresh entry of all its digits.
        otp.binding.smsCodeInput.setText("");
        otp.binding.smsCodeInput.setText(code);
        assertTrue(await(otp::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertTrue(UserStorage.isLoggedIn());
        // Robolectric does not route results between separately built activities, so the code
        // screen's RESULT_OK is delivered to the login screen by hand, and that makes it finish.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }
}
