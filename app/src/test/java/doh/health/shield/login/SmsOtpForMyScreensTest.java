/*
 * Uses the code entry screen outside login, with type 8 or 9 in the extras. In both cases it hands
 * the entered code back to its caller as a result. Each test first signs in through
 * LoginTestBase's password login. resendAndVerify then lets the countdown run out, asks for a new
 * code, types it and checks the result intent.
 */
package doh.health.shield.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.IdentifyParam;
import doh.health.shield.ui.activity.login.SmsOtpActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsOtpForMyScreensTest extends LoginTestBase {

    /** Resends once the countdown is over, then enters the new code; returns the screen. */
    private SmsOtpActivity resendAndVerify(Intent extras, String phoneNumber) throws InterruptedException {
        SmsOtpActivity otp = open("al://app/main/SmsOtpActivity", extras);
        // Advancing the main looper's clock by 61 seconds gets past the 60-second countdown on the
        // timer label, so the click that follows can resend.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        otp.binding.smsTimer.performClick();
        // The Backend's key is the country code without its plus joined to the number without
        // spaces: +971 and 50 000 0021 give 971500000021.
        assertTrue(await(() -> backend.lastOtp(phoneNumber) != null));
        otp.binding.smsCodeInput.setText(backend.lastOtp(phoneNumber));
        assertTrue(await(otp::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // The result must carry under code exactly what the Backend last sent and what was typed.
        assertEquals(backend.lastOtp(phoneNumber), shadowOf(otp).getResultIntent().getStringExtra("code"));
        return otp;
    }

    @Test
    public void familyMemberCodeReturnsTheCodeAndTheMembersName() throws Exception {
        signIn("500000020", "Secret123");
        Intent extras = new Intent().putExtra("type", 8).putExtra("phone", "50 000 0021").putExtra("countryCode", "+971")
                .putExtra("eid", "784-1990-1234567-1").putExtra("uid", "");
        SmsOtpActivity otp = resendAndVerify(extras, "971500000021");
        // With an empty uid in the extras, the name returned under key_name is the empty string.
        assertEquals("", shadowOf(otp).getResultIntent().getStringExtra("key_name"));
    }

    @Test
    public void identityCheckCodeReturnsTheCode() throws Exception {
        signIn("500000022", "Secret123");
        // For type 9 the identity details travel as one IdentifyParam in the extras instead of
        // separate eid and uid strings. Its phone is already the full number.
        IdentifyParam param = new IdentifyParam();
        param.eid = "784-1990-7654321-1";
        param.phone = "971500000022";
        param.passport = "P1234567";
        param.nation = "ARE";
        Intent extras = new Intent().putExtra("type", 9).putExtra("phone", "50 000 0022").putExtra("countryCode", "+971")
                .putExtra("identifyParam", param);
        resendAndVerify(extras, "971500000022");
    }
}
