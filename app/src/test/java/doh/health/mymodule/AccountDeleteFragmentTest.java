package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.storage.UserStorage;
import doh.health.mymodule.ui.AccountDeleteFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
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
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        String server = "http://127.0.0.1:" + backend.start(0);
        AppCache.FeatureFlags.putString("hostSwitch", server);
        MyTabHost.signIn(backend, "501234567");
        MyTabHost.route("al://app/main/ForgetPwdActivity", MyTabHost.ForgetPwdScreen.class);
        MyTabHost.route("al://app/main/LoginActivity", MyTabHost.LoginScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/AccountSettingsFragment");
        host.findViewById(R.id.l_delete_account).performClick();
        MyTabHost.idle();
        AccountDeleteFragment delete = (AccountDeleteFragment) host.top();
        delete.requireView().findViewById(R.id.tv_next).performClick();
        assertEquals(4, shadowOf(host).getNextStartedActivity().getIntExtra("type", 0));

        // the code check (the login area's OTP screen) deletes the account on the server and says so
        Map<String, Object> body = new HashMap<>();
        body.put("phoneNumber", "501234567");
        RequestManager.getApi().sendDeleteOtp(body).blockingFirst();
        body.put("code", backend.lastOtp("501234567"));
        RequestManager.getApi().verifyDeleteOtp(body).blockingFirst();
        LiveEventBus.get("EVENT_DELETE_ACCOUNT_SUCCESS").post(true);
        MyTabHost.idle();

        assertFalse(UserStorage.isLoggedIn());
        assertEquals(MyTabHost.LoginScreen.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        body.remove("code");
        AppCache.FeatureFlags.putString("hostSwitch", server); // signing out forgets the server too
        assertEquals(1001, RequestManager.getApi().sendDeleteOtp(body).blockingFirst().responseHeader.status);
    }
}
