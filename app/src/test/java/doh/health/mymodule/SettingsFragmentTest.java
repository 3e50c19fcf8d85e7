package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.network.param.UserProfileParam;
import doh.health.baselib.storage.UserStorage;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void pickedSoundIsSavedOnTheServerAndLogOutGoesToLogin() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        String host0 = "http://127.0.0.1:" + backend.start(0);
        AppCache.FeatureFlags.putString("hostSwitch", host0);
        backend.catalog.addSound("chime", "Chime");
        backend.catalog.addSound("bell", "Bell");
        MyTabHost.signIn(backend, "501234567");
        MyTabHost.route("al://app/main/LoginActivity", MyTabHost.LoginScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/SettingsFragment");

        host.findViewById(R.id.l_notification).performClick();
        // (the host's own dialog, the rooted-device warning, may be the latest until the list shows)
        MyTabHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_notification_sound) != null);
        RecyclerView sounds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_notification_sound);
        sounds.measure(0, 0);
        sounds.layout(0, 0, 1000, 1000);
        sounds.getChildAt(0).performClick();
        assertEquals("chime", AppCache.FeatureFlags.getString("key_notification_sound"));
        String token = UserStorage.getToken();
        Map<?, ?> profile = (Map<?, ?>) RequestManager.getApi().updateUserProfile(new UserProfileParam()).blockingFirst().response;
        assertEquals("chime", profile.get("notificationSound"));

        host.findViewById(R.id.l_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_agree).performClick();
        MyTabHost.await(() -> !UserStorage.isLoggedIn());
        assertFalse(UserStorage.isLoggedIn());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyTabHost.LoginScreen.class.getName(), next.getComponent().getClassName());
        AppCache.FeatureFlags.putString("hostSwitch", host0); // signing out forgets the server too
        UserStorage.saveToken(token);
        assertEquals(401, RequestManager.getApi().getFamilyMembers().blockingFirst().responseHeader.status);
    }
}
