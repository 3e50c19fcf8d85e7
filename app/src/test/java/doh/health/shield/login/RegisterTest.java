/*
 * Walks registration across three screens: the number with its consent dialog, the code entry
 * screen started from it, and the password screen started from that. Each next screen is built by
 * hand from the intent the previous one started, because Robolectric only records started
 * activities and does not launch them. The second test starts at the password screen with a token
 * saved. It checks that skipping closes both that screen and a login screen opened earlier.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.R;
import doh.health.baselib.storage.UserStorage;
import doh.health.shield.ui.activity.login.LoginActivity;
import doh.health.shield.ui.activity.login.RegisterActivity;
import doh.health.shield.ui.activity.login.SetPwdActivity;
import doh.health.shield.ui.activity.login.SmsOtpActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends LoginTestBase {

    @Test
    public void registerWithTheCodeToTheNewNumberThenSetThePassword() throws Exception {
        RegisterActivity register = open("al://app/main/RegisterActivity", null);
        // Four digits keep the send button disabled and nine enable it; the exact threshold lies
        // between these and is not pinned down here.
        register.binding.phoneEditText.setText("5000");
        assertFalse(register.binding.sendOptButton.isEnabled());
        register.binding.phoneEditText.setText("500000005");
        assertTrue(register.binding.sendOptButton.isEnabled());
        register.binding.sendOptButton.performClick();

        // no code is sent before the privacy policy is agreed to in the dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        // Agreeing sends the code request off the main thread. The code screen is started only
        // after the answer, so its intent is awaited before it is taken.
        assertTrue(await(() -> shadowOf(register).peekNextStartedActivity() != null));
        SmsOtpActivity otp = Robolectric.buildActivity(SmsOtpActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        // The code is read from the Backend under 971 plus the nine digits typed. Entering it
        // completes the registration on the server, as hasAccount confirms.
        otp.binding.smsCodeInput.setText(backend.lastOtp("971500000005"));
        assertTrue(await(() -> shadowOf(otp).peekNextStartedActivity() != null));
        assertTrue(backend.hasAccount("971500000005"));

        Intent toSetPwd = shadowOf(otp).getNextStartedActivity();
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, toSetPwd).setup().get();
        // This password differs from the accepted Secret123 in case, digits and length. The test
        // shows only that the rule rejects it, not which difference decides.
        setPwd.binding.passwordEditText.setText("secret");
        assertFalse(setPwd.binding.confirmButton.isEnabled());
        setPwd.binding.passwordEditText.setText("Secret123");
        assertTrue(setPwd.binding.confirmButton.isEnabled());
        setPwd.binding.confirmButton.performClick();
        assertTrue(await(setPwd::isFinishing));
        assertTrue(backend.passwordIs("971500000005", "Secret123"));
        assertTrue(UserStorage.isLoggedIn());
        assertEquals("500000005", UserStorage.getPhone());
    }

    @Test
    public void skipGoesOnSignedInAndClosesTheLoginScreen() {
        LoginActivity login = open("al://app/main/LoginActivity", null);
        // The token is saved before the password screen opens, so the user already counts as
        // signed in when skip is pressed.
        UserStorage.saveToken("token-of-the-new-account");
        SetPwdActivity setPwd = open("al://app/main/SetPwdActivity", new Intent().putExtra("phoneNumber", "971500000006"));
        setPwd.binding.skipText.performClick();
        // Runs any work the skip posted to the main looper before the finishing checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(setPwd.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(UserStorage.isLoggedIn());
    }
}
