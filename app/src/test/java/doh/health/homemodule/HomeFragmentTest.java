package doh.health.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void guestSeesTheServersModulesInTheirOrder() throws Exception {
        backend.catalog.addModule("Home", "Top doctors", 0);
        backend.catalog.addModule("Home", "Alhosn Passes", 1);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        idleUntil(() -> home.moduleList != null && home.moduleList.size() == 2);
        assertSame(home.topDoctorsView, home.binding.doctorList.doctorList.getChildAt(0));
        assertSame(home.healthCardView, home.binding.suspendDoctorList.doctorList.getChildAt(0));
        assertTrue(AppCache.getString("homeModuleJson").contains("Top doctors"));
    }

    @Test
    public void withoutTheServerTheBundledModulesStay() throws Exception {
        backend.stop();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        idleUntil(() -> false);
        // the six modules of module_home.json, the passes card first and the banner last
        assertEquals(6, home.moduleList.size());
        assertSame(home.healthCardView, home.binding.doctorList.doctorList.getChildAt(0));
        assertSame(home.bannerView, home.binding.recentBookings.doctorList.getChildAt(0));
        assertEquals("", AppCache.getString("homeModuleJson"));
    }
}
