package doh.health.mymodule;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.fragment.MFragmentManagerConfig;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import doh.health.baselib.storage.UserStorage;
import network.RequestManager;
import stubs.backend.Backend;

import doh.health.baselib.ui.base.ALBaseActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts the "My" tab's screens in a fragment stack as the main activity does (its tab content),
 * registered as the activity that holds fragments, so route keys open screens on its stack.
 */
public class MyTabHost extends ALBaseActivity<IBaseView, BasePresenter<IBaseView>> implements IBaseView {
    static final String KEY = "al://test/MyTabHost";

    /** The login screen's class is another area's; the login route points here in the tests. */
    public static class LoginScreen extends Activity {}

    /** The same for the phone, password and delete-account flows (al://app/main/ForgetPwdActivity). */
    public static class ForgetPwdScreen extends Activity {}

    /** Registers an account for phone on the stand-in and signs the app in with it. */
    public static void signIn(Backend backend, String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("phoneNumber", phone);
        RequestManager.getApi().sendRegisterOtp(body).blockingFirst();
        body.put("code", backend.lastOtp(phone));
        UserStorage.saveToken(RequestManager.getApi().verifyRegisterOtp(body).blockingFirst().response.getToken());
    }

    /** Lets the main thread run until the condition holds (answers arrive from the stand-in). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        idle();
    }

    @Override public BasePresenter<IBaseView> createPresenter() { return new BasePresenter<>(); }
    @Override public int setContentView() { return View.NO_ID; }
    @Override public void changeStatusBarColorState() {}
    @Override public View createContentView() {
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        return content;
    }

    /** Starts the host and opens the screen registered under key as its root. */
    public static MyTabHost open(String key) {
        BaseModuleApiImpl.registerPath(KEY, MyTabHost.class.getName());
        BaseModuleApiImpl.getInstance().setMainActivityIncFragments(KEY);
        MyTabHost host = Robolectric.buildActivity(MyTabHost.class).setup().get();
        host.getMFragmentManager().init(host, new MFragmentManagerConfig.Builder()
                .setInitResid(android.R.id.tabcontent).build());
        host.getMFragmentManager().addFragment(BaseModuleApiImpl.getInstance().getFragment(key));
        idle();
        return host;
    }

    public Fragment top() {
        return getMFragmentManager().getCurrentFragment();
    }

    /** Runs what is due on the main thread, a second on (taps closer than half a second are dropped). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Points a route at an activity class (the screen behind it is not in this build). */
    @SuppressWarnings("unchecked")
    public static void route(String key, Class<? extends Activity> activity) throws Exception {
        Field field = BaseModuleApiImpl.class.getDeclaredField("fragmentAndActivityMap_");
        field.setAccessible(true);
        ((Map<String, String>) field.get(null)).remove(key);
        BaseModuleApiImpl.registerPath(key, activity.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(RuntimeEnvironment.getApplication(), activity));
    }
}
