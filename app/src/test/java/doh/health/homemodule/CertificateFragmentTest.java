/*
 * Tests the certificates page in two ways: reached from the home card's View all link, and opened
 * by route with no certificates. Before each test, the Backend's Home catalog holds a Certificates
 * module and a user is signed up. The first test adds three certificates in two groups and follows
 * the link. It checks that the tab titles come from the groups, that a tab filters the list, and
 * that a tapped certificate opens WebActivity at a URL on the Backend.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.ui.web.WebActivity;
import doh.health.homemodule.ui.fragment.CertificateFragment;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** "View all" of the home certificates card: the certificates page with a tab a group. */
@RunWith(RobolectricTestRunner.class)
public class CertificateFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        backend.catalog.addModule("Home", "Certificates", 0);
        signUp(backend, "501234583");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void tabsFilterByGroupAndACertificateOpens() throws Exception {
        backend.addCertificate("501234583", "Vaccination", "COVID-19");
        backend.addCertificate("501234583", "Vaccination", "Influenza");
        backend.addCertificate("501234583", "Test", "PCR");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // The card must exist before its View all link can be clicked.
        idleUntil(() -> home.certificateList != null && home.certificateView != null);
        home.certificateView.findViewById(R.id.tv_view_all_certificates).performClick();
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof CertificateFragment);
        CertificateFragment page = (CertificateFragment) activity.getMFragmentManager().getCurrentFragment();
        // Idling lets the new page load and bind its list.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Vaccination", page.binding.tvTitle1.getText().toString());
        assertEquals("Test", page.binding.tvTitle2.getText().toString());
        // Before any tab is chosen, the list holds all three certificates.
        assertEquals(View.GONE, page.binding.vaccinationLayout.getVisibility());
        assertEquals(3, page.binding.certificateList.getAdapter().getItemCount());
        // The Test tab narrows the list to PCR alone and shows its underline.
        page.binding.testLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.binding.certificateList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.binding.testUnderline.getVisibility());

        page.binding.certificateList.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The tap may start other activities first, so the loop skips recorded intents until it
        // reaches WebActivity; if none is recorded, started ends up null.
        while (started != null && !WebActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("PCR", started.getStringExtra(WebActivity.TITLE));
        // its document: a page of the stand-in
        assertTrue(started.getStringExtra(WebActivity.URL).startsWith(AppCache.getString("hostSwitch") + "/stub/certificate/"));
    }

    @Test
    public void noCertificatesShowTheEmptyView() throws Exception {
        // No certificates are added here, and the page is opened directly by its route.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        CertificateFragment page = (CertificateFragment) activity.open("al://app/home/CertificateFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // noCertificateLayout is an included layout's binding, and rootLayout is its root view.
        assertEquals(View.VISIBLE, page.binding.noCertificateLayout.rootLayout.getVisibility());
        assertEquals(View.GONE, page.binding.allLayout.getVisibility());
    }
}
