/*
 * Tests identity verification against a stub backend. In the first test a resident verifies with
 * an EID: the typed EID is formatted, the phone must start with 5, and the OTP screen gets the
 * number with 971 in front. Typing the code marks the user verified, swaps the personal
 * information rows and returns RESULT_OK. In the second test one account has already verified a
 * passport through the API. A second account's attempt with the same passport, after choosing the
 * country code and nationality from pickers, is refused with the server's toast, and no OTP screen
 * opens. launched() reads each screen the host starts.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.beans.IdentifyParam;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.web.UaePassWebActivity;
import doh.health.baselib.utils.CountryUtils;
import doh.health.mymodule.databinding.MyFragmentIdentityVerificationBinding;
import doh.health.mymodule.ui.IdentityVerificationFragment;
import doh.health.mymodule.ui.PersonalInformationFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.login.SmsOtpActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class IdentityVerificationFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The next screen the host was asked to open for a result (opening the host again aside). */
    static ShadowActivity.IntentForResult launched(MyTabHost host) throws InterruptedException {
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // found result out of it.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        MyTabHost.await(() -> {
            // Each poll takes one entry off the queue, so a started MyTabHost is dropped and the
            // next poll sees the following one.
            next[0] = shadowOf(host).getNextStartedActivityForResult();
            return next[0] != null && !next[0].intent.getComponent().getClassName().equals(MyTabHost.class.getName());
        });
        return next[0];
    }

    @Test
    public void residentVerifiesByEidAndTheCodeMakesTheAccountVerified() throws Exception {
        MyTabHost.signIn(backend, "501234567");
        MyTabHost host = MyTabHost.open("al://app/my/PersonalInformationFragment");
        host.findViewById(R.id.l_verify_1).performClick();
        // The verify row opens a dialog of identity types; its UAE option leads to the EID form.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.t_uae) != null) dialog.findViewById(R.id.t_uae).performClick();
        }
        MyTabHost.idle();
        MyFragmentIdentityVerificationBinding b = ((IdentityVerificationFragment) host.top()).binding;
        b.edtEid.setText("784199012345671");
        // Fifteen digits are shown grouped 3-4-7-1: 784199012345671 becomes 784-1990-1234567-1.
        assertEquals("784-1990-1234567-1", b.edtEid.getText().toString());
        b.edtPhone.setText("401234567"); // a UAE mobile starts with 5
        assertFalse(b.tvVerify.isEnabled());
        b.edtPhone.setText("501234567");
        b.tvVerify.performClick();

        Intent otp = launched(host).intent;
        assertEquals(9, otp.getIntExtra("type", 0));
        IdentifyParam param = otp.getParcelableExtra("identifyParam");
        // The phone is sent with 971 in front (501234567 becomes 971501234567), while the EID goes
        // without the dashes the field shows.
        assertEquals("971501234567", param.phone);
        assertEquals("784199012345671", param.eid);
        SmsOtpActivity code = Robolectric.buildActivity(SmsOtpActivity.class, otp).setup().get();
        // The code is the one the backend last sent to that number. Typing it alone submits it,
        // with no button tap, and the screen finishes.
        code.binding.smsCodeInput.setText(backend.lastOtp("971501234567"));
        MyTabHost.await(code::isFinishing);
        // the user is kept as verified, and personal information shows the profile row instead
        assertTrue(UserStorage.isVerified());
        assertEquals(View.GONE, host.findViewById(R.id.l_verify_1).getVisibility());
        // The profile row takes the verify row's place once the stored state says verified.
        assertEquals(View.VISIBLE, host.findViewById(R.id.l_personal_profile).getVisibility());
        shadowOf(host).receiveResult(otp, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        // The host passes the OTP screen's RESULT_OK on as its own result but stays open.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // the page closes back to personal information; the screen stays open
        MyTabHost.idle();
        assertFalse(host.isFinishing());
        assertTrue(host.top() instanceof PersonalInformationFragment);

        // the EID is now the verified identity of that account: another account can't take it
        MyTabHost.signIn(backend, "501234568");
        // A second account asking to verify the same parameters gets status 1006 in the response
        // header.
        assertEquals(1006, RequestManager.getApi().verifyIdentity(param).blockingFirst().responseHeader.status);
    }

    @Test
    public void visitorsPassportTakenByAnotherAccountIsRefusedWithTheServersMessage() throws Exception {
        MyTabHost.signIn(backend, "501234567");
        IdentifyParam taken = new IdentifyParam();
        taken.passport = "P1234567";
        taken.nation = "IND";
        taken.phone = "971501234567";
        taken.type = 2;
        // The first account's passport verification is seeded through the API: ask for the code,
        // then send it back with the phone and passport.
        RequestManager.getApi().verifyIdentity(taken).blockingFirst();
        Map<String, Object> body = new HashMap<>();
        body.put("phone", taken.phone);
        body.put("passport", taken.passport);
        body.put("code", backend.lastOtp(taken.phone));
        RequestManager.getApi().verifyIdentifyOtp(body).blockingFirst();

        MyTabHost.signIn(backend, "501234568");
        MyTabHost host = MyTabHost.open("al://app/my/IdentityVerificationFragment"); // type 0: UID or passport
        MyFragmentIdentityVerificationBinding b = ((IdentityVerificationFragment) host.top()).binding;
        b.llUae.performClick();
        ShadowActivity.IntentForResult uaePass = launched(host);
        // The UAE option opens the UAE Pass web screen, started with type 2, not the OTP screen.
        assertEquals(UaePassWebActivity.class.getName(), uaePass.intent.getComponent().getClassName());
        assertEquals(2, uaePass.intent.getIntExtra("type", 0));

        b.tvSegment2.performClick();
        b.edtPassport.setText("P1234567");
        b.tvCountryCode.performClick();
        CountryUtils.Country india = new CountryUtils.Country("India", "+91", "91", "IN", "IND");
        // The country picker answers with a Country extra; launched() picks up the picker the tap
        // just started.
        shadowOf(host).receiveResult(launched(host).intent, Activity.RESULT_OK, new Intent().putExtra("country", india));
        assertEquals("+91", b.tvCountryCode.getText().toString());
        b.edtPhone.setText("9876543210");
        // With passport and phone filled but no nationality, verify stays disabled.
        assertFalse(b.tvVerify.isEnabled()); // no nationality yet
        b.tvNation.performClick();
        shadowOf(host).receiveResult(launched(host).intent, Activity.RESULT_OK, new Intent().putExtra("country", india));
        assertTrue(b.tvVerify.isEnabled());
        b.tvVerify.performClick();
        MyTabHost.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This identity is verified by another account", ShadowToast.getTextOfLatestToast());
        // Once the server refuses, nothing is started for a result, so no OTP screen is opened.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }
}
