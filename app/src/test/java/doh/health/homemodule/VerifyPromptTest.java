/*
 * Tests which verification type the verify dialog passes on when an unverified user taps the home
 * page's empty passes image. start signs up the user, registers a passes module and opens home. It
 * waits for the empty-pass image and then maps the verification route to ComingSoonFragment, whose
 * arguments the test can read. choose taps the image, clicks the given choice in whichever dialog
 * is showing, and returns the "type" argument of the page that opens.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.ui.base.ComingSoonFragment;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/**
 * An unverified user taps the empty passes card: the verify dialog's choice opens the identity
 * verification route with its type (the page itself belongs to the My tab; a stand-in page takes
 * its route here).
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPromptTest extends AppTest {
    private final Backend backend = new Backend();
    /**
     * Set in start and shared with choose, which reads the current fragment from it.
     */
    private HostActivity activity;
    /**
     * The home page that start opened; choose taps its empty-pass image.
     */
    private HomeFragment home;

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        backend.catalog.addModule("Home", "Alhosn Passes", 0);
        signUp(backend, "501234584");
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // noPassIv is null until home builds its view, so both the null check and the visibility
        // check are needed.
        idleUntil(() -> home.noPassIv != null && home.noPassIv.getVisibility() == View.VISIBLE);
        // The route must be registered before choose navigates, or the tap would have no page to
        // open.
        BaseModuleApiImpl.registerPath("al://app/my/IdentityVerificationFragment", ComingSoonFragment.class);
        // Advancing the main looper's clock by one second lets delayed posts from home's loads run
        // before a test taps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private int choose(int choice) throws Exception {
        home.noPassIv.performClick();
        // Idling shows the dialog so that getShownDialogs includes it.
        shadowOf(Looper.getMainLooper()).idle();
        // Every shown dialog is searched, and the choice is clicked only in one that holds the id
        // and is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(choice);
            if (view != null && dialog.isShowing()) view.performClick();
        }
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof ComingSoonFragment);
        Fragment page = activity.getMFragmentManager().getCurrentFragment();
        // The -1 default tells a missing argument apart from a real type 0.
        return page.getArguments().getInt("type", -1);
    }

    @Test
    public void visitorOpensVerificationAsVisitor() throws Exception {
        // The visitor choice is expected to carry type 0.
        assertEquals(0, choose(doh.health.baselib.R.id.t_visitor));
    }

    @Test
    public void residentOpensVerificationAsResident() throws Exception {
        // The resident choice is expected to carry type 1.
        assertEquals(1, choose(doh.health.baselib.R.id.t_uae));
    }
}
