/*
 * Drives the password and phone flows of ForgetPwdActivity against the local server, using the
 * base class's sign-in, open and await helpers. The forgotten-password test resets a password by
 * code and checks that only the new password logs in. The others change a password while signed
 * in, change the phone number with codes for the old and new numbers, and delete an account after
 * a code. enterCode plays SmsOtpActivity's part: it types the server's last code, waits for the
 * entry to finish and hands its result back to the screen that asked.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import doh.health.baselib.storage.UserStorage;
import doh.health.mymodule.MyTabHost;
import doh.health.mymodule.ui.SettingsFragment;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import doh.health.shield.ui.activity.login.LoginActivity;
import doh.health.shield.ui.activity.login.SmsOtpActivity;
import storage.AppCache;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest extends LoginTestBase {

    /** Types the code last sent to the number into the code entry that the screen opened for its result. */
    private Intent enterCode(Activity from, String phoneNumber) throws InterruptedException {
        // Takes the code entry that the screen started for a result, so this must follow a send
        // that started it.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        SmsOtpActivity otp = Robolectric.buildActivity(SmsOtpActivity.class, started.intent).setup().get();
        // Typing the full code is enough for the entry to finish by itself. await confirms that
        // within the helper's wait.
        otp.binding.smsCodeInput.setText(backend.lastOtp(phoneNumber));
        assertTrue(await(otp::isFinishing));
        // Feeding the result back lets the calling screen move to its next step. The entry's own
        // next started intent is returned for flows that go on in a new screen.
        shadowOf(from).receiveResult(started.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        return shadowOf(otp).getNextStartedActivity();
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        // The server account uses the full number with 971 in front, while the screen takes the
        // local number 500000010.
        backend.createAccount("971500000010", "OldPass123", false);
        LoginActivity login = open("al://app/main/LoginActivity", null);
        login.binding.forgetPasswordText.performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        forget.binding.phoneInput.setText("500000010");
        forget.binding.sendOtpButton.performClick();
        assertTrue(await(() -> shadowOf(forget).peekNextStartedActivityForResult() != null));
        enterCode(forget, "971500000010");
        // After the code, the same screen shows its reset fields.
        assertEquals(View.VISIBLE, forget.binding.resetPasswordLayout.getVisibility());

        forget.binding.resetPasswordCreateInput.setText("NewPass123");
        // The confirmation differs by one character, so the button is disabled, and a click shows
        // tip 3.
        forget.binding.resetPasswordConfirmInput.setText("NewPass124");
        assertFalse(forget.binding.resetPasswordConfirmButton.isEnabled());
        forget.binding.resetPasswordConfirmButton.performClick();
        assertEquals(View.VISIBLE, forget.binding.resetPasswordTip3.getVisibility());
        forget.binding.resetPasswordConfirmInput.setText("NewPass123");
        forget.binding.resetPasswordConfirmButton.performClick();
        assertTrue(await(forget::isFinishing));
        assertTrue(backend.passwordIs("971500000010", "NewPass123"));
        // the login screen it came from comes back: no second one
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Both flags must be set on the intent back to login, so the existing login screen is
        // reused.
        assertEquals(back, shadowOf(forget).getNextStartedActivity().getFlags() & back);

        // back on the login screen, filled in for a password login (the sign-out also dropped the host setting)
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backendPort);
        // loginType 1 is the password login that the screen was left in.
        assertEquals(1, login.loginType);
        login.binding.passwordEditText.setText("OldPass123");
        // The privacy agreement is ticked first. The old password then gets a "Wrong password"
        // toast, and the new one finishes the screen.
        login.binding.agreePrivacyLayout.performClick();
        login.binding.loginButton.performClick();
        assertTrue(await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast())));
        login.binding.passwordEditText.setText("NewPass123");
        login.binding.loginButton.performClick();
        assertTrue(await(login::isFinishing));
    }

    @Test
    public void changeThePasswordWhileSignedIn() throws Exception {
        // Signs in on the server with a password account.
        signIn("500000011", "OldPass123");
        // from the main screen's stack: settings, account settings, change password
        MyTabHost main = MyTabHost.open("al://app/my/SettingsFragment");
        // l_security opens account settings on the host's stack, and its l_pass starts
        // ForgetPwdActivity, which the test builds from that intent.
        main.findViewById(doh.health.mymodule.R.id.l_security).performClick();
        MyTabHost.idle();
        main.findViewById(doh.health.mymodule.R.id.l_pass).performClick();
        ForgetPwdActivity change = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen must run in mode 7, the mode this entry opens it in.
        assertEquals(7, change.otpType);
        // The server refuses a wrong current password, and the screen shows the error under the
        // field. The right password changes it, finishes the screen and signs the user out.
        change.binding.originalPasswordInput.setText("Nope12345");
        change.binding.resetPasswordCreateInput.setText("NewPass123");
        change.binding.resetPasswordConfirmInput.setText("NewPass123");
        change.binding.resetPasswordConfirmButton.performClick();
        assertTrue(await(() -> change.binding.originalPasswordTip.getVisibility() == View.VISIBLE));
        assertEquals("Wrong password", change.binding.originalPasswordTip.getText().toString());
        change.binding.originalPasswordInput.setText("OldPass123");
        change.binding.resetPasswordConfirmButton.performClick();
        assertTrue(await(change::isFinishing));
        assertTrue(backend.passwordIs("971500000011", "NewPass123"));
        assertFalse(UserStorage.isLoggedIn());
        // the account page left the stack; the main screen stays for the next sign-in
        assertFalse(main.isFinishing());
        assertTrue(main.top() instanceof SettingsFragment);
    }

    @Test
    public void changeThePhoneNumberWithBothCodes() throws Exception {
        signIn("500000012", "OldPass123");
        String[] posted = new String[1];
        // Records the value posted on the phone-change event. observeForever needs no lifecycle
        // owner.
        com.jeremyliao.liveeventbus.LiveEventBus.get("EVENT_CHANGENEWPHONE_SUCCESS").observeForever(value -> posted[0] = (String) value);
        // Type 5 opens the flow for the current number. Its code step returns the intent for the
        // new-number screen, which the test builds.
        ForgetPwdActivity current = open("al://app/main/ForgetPwdActivity", new Intent().putExtra("type", 5));
        current.binding.phoneInput.setText("500000012");
        current.binding.sendOtpButton.performClick();
        assertTrue(await(() -> shadowOf(current).peekNextStartedActivityForResult() != null));
        Intent next = enterCode(current, "971500000012");

        ForgetPwdActivity newPhone = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        newPhone.binding.phoneInput.setText("500000013");
        newPhone.binding.sendOtpButton.performClick();
        assertTrue(await(() -> shadowOf(newPhone).peekNextStartedActivityForResult() != null));
        enterCode(newPhone, "971500000013");
        assertEquals("500000013", UserStorage.getPhone());
        // The event carries the new number spaced 2-3-4, as 50 000 0013, while storage keeps the
        // plain 500000013.
        assertEquals("50 000 0013", posted[0]);
        // The server now holds the account under the new full number only.
        assertTrue(backend.hasAccount("971500000013"));
        assertFalse(backend.hasAccount("971500000012"));
    }

    @Test
    public void verifyThePhoneBeforeDeletingTheAccount() throws Exception {
        signIn("500000014", "OldPass123");
        // Type 4 opens the delete-account entry. After the code, the server no longer has the
        // account.
        ForgetPwdActivity delete = open("al://app/main/ForgetPwdActivity", new Intent().putExtra("type", 4));
        delete.binding.phoneInput.setText("500000014");
        delete.binding.sendOtpButton.performClick();
        assertTrue(await(() -> shadowOf(delete).peekNextStartedActivityForResult() != null));
        enterCode(delete, "971500000014");
        assertFalse(backend.hasAccount("971500000014"));
    }
}
