package doh.health.shield.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.ui.base.ComingSoonFragment;
import doh.health.shield.AppTest;
import doh.health.shield.R;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    final Backend backend = new Backend();

    /**
     * Plain pages for the tab fragments not yet in the build (Home, Health, My are brought in by
     * their own areas). Remove them, and their registration below, when the tab fragments land.
     */
    public static class HomePage extends Fragment {
    }

    public static class HealthPage extends Fragment {
    }

    public static class MyPage extends Fragment {
    }

    @Before
    public void startBackend() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // AlhosnApplication registers the tab keys by class name; a key whose class is missing
        // is pointed at a plain page through the registry's public API (registerPath with a class).
        Class<?>[] pages = {HomePage.class, HealthPage.class, MyPage.class};
        String[] keys = {"al://app/home/HomeFragment", "al://app/health/HealthFragment", "al://app/my/MyFragment"};
        for (int i = 0; i < keys.length; i++) {
            try {
                BaseModuleApiImpl.getInstance().getFragmentClass(keys[i]);
            } catch (RuntimeException missing) {
                BaseModuleApiImpl.registerPath(keys[i], pages[i]);
            }
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Drawable.ConstantState icon(MainActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.activity_style_login_tablayout);
        return ((ImageView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.blue_tab_main_icon)).getDrawable().getConstantState();
    }

    /** The shown upgrade prompt, or null (under Robolectric the host's su also brings the root warning). */
    static Dialog upgradePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_install) != null) return dialog;
        }
        return null;
    }

    @Test
    public void guestStartShowsTheTabsTheStandInConfigures() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.activity_style_login_tablayout);
        assertEquals(4, tabs.getTabCount());
        Drawable.ConstantState booking = activity.getDrawable(R.drawable.tab_booking).getConstantState();
        // the stand-in's startup answer is Home, Health, Booking, My: booking moves to slot 2
        await(() -> icon(activity, 2) == booking);
        assertSame(activity.getDrawable(R.drawable.tab_my).getConstantState(), icon(activity, 3));
        // and the page follows its tab
        ViewPager2 pager = activity.findViewById(R.id.activity_style_login_viewpager);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(2)) instanceof ComingSoonFragment);
        // getUpgradeInfo came back with type 0 (up to date): no prompt
        assertNull(upgradePrompt());
    }
}
