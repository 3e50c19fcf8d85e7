/*
 * Runs account deletion end to end against the stub backend. The test goes from account settings
 * to the delete page, and its next button starts a verification screen with type 4. The test
 * builds that ForgetPwdActivity from the started intent and sends a code to the phone. It then
 * builds the SmsOtpActivity from the for-result request and enters the code the backend issued.
 * Finally it checks that the server account is gone, the local session is signed out and the login
 * screen is started. The login path is routed to MyTabHost.LoginScreen so its class name can be
 * matched.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doh.health.baselib.storage.UserStorage;
import doh.health.mymodule.ui.AccountDeleteFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import doh.health.shield.ui.activity.login.SmsOtpActivity;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AccountDeleteFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void deleteOpensTheCodeCheckAndADeletedAccountIsSignedOut() throws Exception {
        // The context holder and host URL are set before sign-in, so the sign-in request reaches
        // the stub.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // The backend keys the account by the full number with 971; the phone field later takes
        // only the local part.
        MyTabHost.signIn(backend, "971501234567");
        MyTabHost.route("al://app/main/LoginActivity", MyTabHost.LoginScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/AccountSettingsFragment");
        host.findViewById(R.id.l_delete_account).performClick();
        // Idling lets the fragment transaction finish, so top() returns the delete page.
        MyTabHost.idle();
        AccountDeleteFragment delete = (AccountDeleteFragment) host.top();
        delete.requireView().findViewById(R.id.tv_next).performClick();
        Intent verify = shadowOf(host).getNextStartedActivity();
        // A default of 0 makes a missing extra fail the check.
        assertEquals(4, verify.getIntExtra("type", 0));

        // the phone, then the code sent to it: the account is deleted on the server and the app says so
        ForgetPwdActivity phone = Robolectric.buildActivity(ForgetPwdActivity.class, verify).setup().get();
        phone.binding.phoneInput.setText("501234567");
        phone.binding.sendOtpButton.performClick();
        // Sending the code is asynchronous; the wait ends once the phone screen has asked for the
        // code screen.
        MyTabHost.await(() -> shadowOf(phone).peekNextStartedActivityForResult() != null);
        SmsOtpActivity code = Robolectric.buildActivity(SmsOtpActivity.class,
                shadowOf(phone).getNextStartedActivityForResult().intent).setup().get();
        code.binding.smsCodeInput.setText(backend.lastOtp("971501234567"));
        // The code screen finishes once the code is accepted, so waiting on isFinishing waits for
        // the deletion.
        MyTabHost.await(code::isFinishing);

        assertFalse(backend.hasAccount("971501234567"));
        assertFalse(UserStorage.isLoggedIn());
        // The sign-out starts the login activity from the host; the earlier started intent has
        // already been taken.
        assertEquals(MyTabHost.LoginScreen.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
