/*
 * Tests the home page and provides the helpers the other home tests import: idleUntil, which polls
 * the main looper, and signUp, which registers a user through the API. The Backend starts before
 * each test; tests that need no server stop it before the activity is built. The tests cover a
 * guest seeing the server's modules in the server's order, the bundled modules when offline, and a
 * signed-in user's passes and notification. They also check the empty card that showPasses leaves
 * when no pass is shown.
 */
package doh.health.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;

import doh.health.baselib.beans.AlhosnPassesListBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        // hostSwitch has to be set before any activity is built, so that every request goes to
        // this Backend.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Up to 500 rounds, each running the main looper's tasks, checking done and sleeping 10 ms so
     * that network threads can answer: about five seconds in all. It returns quietly on timeout,
     * so callers assert afterwards.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
    }

    @Test
    public void guestSeesTheServersModulesInTheirOrder() throws Exception {
        // Server order: Top doctors at 0, Alhosn Passes at 1.
        backend.catalog.addModule("Home", "Top doctors", 0);
        backend.catalog.addModule("Home", "Alhosn Passes", 1);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        idleUntil(() -> home.moduleList != null && home.moduleList.size() == 2);
        // The modules fill the page's slots in order: the first into doctorList, the second (the
        // passes card, healthCardView) into suspendDoctorList.
        assertSame(home.topDoctorsView, home.binding.doctorList.doctorList.getChildAt(0));
        assertSame(home.healthCardView, home.binding.suspendDoctorList.doctorList.getChildAt(0));
        // The server's module list is cached under homeModuleJson.
        assertTrue(AppCache.getString("homeModuleJson").contains("Top doctors"));
    }

    @Test
    public void withoutTheServerTheBundledModulesStay() throws Exception {
        // Stopping the Backend before the activity is built makes the module request fail.
        backend.stop();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // A condition that never holds runs all 500 rounds, giving the failed request time to
        // settle.
        idleUntil(() -> false);
        // the six modules of module_home.json, the passes card first and the banner last
        assertEquals(6, home.moduleList.size());
        assertSame(home.healthCardView, home.binding.doctorList.doctorList.getChildAt(0));
        assertSame(home.bannerView, home.binding.recentBookings.doctorList.getChildAt(0));
        // Nothing came from the server, so nothing is cached under homeModuleJson.
        assertEquals("", AppCache.getString("homeModuleJson"));
    }

    /** Signs up through the app's API with the code the stand-in "sent", and keeps the session as the app does. */
    static void signUp(Backend backend, String phone) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("phoneNumber", phone);
        // The OTP request makes the Backend record a code, which lastOtp reads back for
        // verification.
        network.RequestManager.api().sendRegisterOtp(map).blockingFirst();
        map.put("code", backend.lastOtp(phone));
        // The token from verification is saved through UserStorage.
        UserStorage.saveToken(network.RequestManager.api().verifyRegisterOtp(map).blockingFirst().response.getToken());
    }

    @Test
    public void signedInUserSeesPassesAndTheLatestUnreadNotification() throws Exception {
        backend.catalog.addModule("Home", "Alhosn Passes", 0);
        signUp(backend, "501234567");
        backend.issuePass("501234567", "Green pass");
        backend.postNotification("501234567", "system", "Result", "Your test is ready");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // Waits for both the passes adapter and the visible notification banner, which load
        // separately.
        idleUntil(() -> home.homePassAdapter != null && home.binding.homeNotify.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.passRecycler.getVisibility());
        assertEquals(1, home.homePassAdapter.getItemCount());
        // a new pass's QR badge shows the colour of its state
        idleUntil(() -> home.passRecycler.getChildCount() == 1);
        android.widget.ImageView badge = home.passRecycler.getChildAt(0).findViewById(R.id.iv_qr_code);
        // The shadow drawable records the resource it was loaded from, which identifies the badge
        // image.
        assertEquals(R.mipmap.ic_green_qr_code, shadowOf(badge.getDrawable()).getCreatedFromResId());
        // The summary joins the notification's title and text with a colon.
        assertEquals("Result:Your test is ready", home.binding.msgSummary.getText().toString());
        // The passes are also cached under alhosnPassesDetailListBean.
        assertTrue(AppCache.getString("alhosnPassesDetailListBean").contains("Green pass"));
    }

    @Test
    public void passesThatAreNotShownLeaveTheEmptyCard() throws Exception {
        // Offline, so the passes come only from the showPasses call below.
        backend.stop();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // A single pass with status 0; per the assertions it is not shown, so the empty image
        // appears and the list is hidden.
        AlhosnPassesListBean passes = new Gson().fromJson("{list:[{id:1,status:0}]}", AlhosnPassesListBean.class);
        home.showPasses(passes);
        assertEquals(View.VISIBLE, home.noPassIv.getVisibility());
        assertEquals(View.GONE, home.passRecycler.getVisibility());
    }
}
