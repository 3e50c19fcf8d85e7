package doh.health.shield.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import doh.health.baselib.storage.UserStorage;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** The login screens' tests: the stand-in server on a loopback port, screens opened by their routes. */
public abstract class LoginTestBase extends AppTest {
    protected final Backend backend = new Backend();
    protected int backendPort;

    @Before
    public void startBackend() throws Exception {
        UserStorage.clearUser(); // the signed-in user is held in memory too, across the tests of a class
        backendPort = backend.start(0);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backendPort);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the screen of the route key with the extras, as the app starts it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String route, Intent extras) {
        Class<T> screen = (Class<T>) BaseModuleApiImpl.getInstance().getActivity(route);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** An account with the password, signed in through the login screen (password mode). */
    protected void signIn(String digits, String password) throws InterruptedException {
        backend.createAccount("971" + digits, password, true);
        doh.health.shield.ui.activity.login.LoginActivity login = open("al://app/main/LoginActivity", null);
        login.binding.loginTypeChangeText.performClick();
        login.binding.phoneEditText.setText(digits);
        login.binding.passwordEditText.setText(password);
        login.binding.agreePrivacyLayout.performClick();
        login.binding.loginButton.performClick();
        await(login::isFinishing);
    }

    /** Runs the main thread until the condition holds (answers come from the server off it). */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
