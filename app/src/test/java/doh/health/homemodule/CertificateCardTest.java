/*
 * Checks the home page's certificates card in its different layouts. Before each test, the
 * Backend's Home catalog holds only a Certificates module, and a user is signed up. Each test adds
 * certificates, then opens Home through openHome. With three certificates, the large card shows
 * and the other two sit in a side list. With five certificates and the modules applied again, the
 * grid on the rebuilt card holds four.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.ui.web.WebActivity;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** The certificates card of the home page in its shapes. */
@RunWith(RobolectricTestRunner.class)
public class CertificateCardTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // Certificates is the only Home module, which is why openHome waits for a module list of
        // size 1.
        backend.catalog.addModule("Home", "Certificates", 0);
        signUp(backend, "501234572");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private HomeFragment openHome() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // Waits for both the certificates request and the module list, since they arrive
        // separately.
        idleUntil(() -> home.certificateList != null && home.moduleList.size() == 1);
        return home;
    }

    @Test
    public void threeCertificatesShowOneBigCardAndTheOtherTwoBesideATapOpensThatOne() throws Exception {
        backend.addCertificate("501234572", "Vaccination", "COVID-19");
        backend.addCertificate("501234572", "Vaccination", "Influenza");
        backend.addCertificate("501234572", "Test", "PCR");
        HomeFragment home = openHome();
        // The three-certificate layout is used and the grid layout is hidden.
        assertEquals(View.VISIBLE, home.certificateView.findViewById(R.id.certificate_layout3).getVisibility());
        assertEquals(View.GONE, home.certificateView.findViewById(R.id.certificate_layout2).getVisibility());
        RecyclerView beside = home.certificateView.findViewById(R.id.rv_certificate_3);
        assertEquals(2, beside.getAdapter().getItemCount());
        // Child 1 of the side list is expected to be PCR, the third certificate added; tapping it
        // starts WebActivity with that title.
        beside.getChildAt(1).performClick();
        // getNextStartedActivity returns the next intent Robolectric recorded for this activity.
        Intent document = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("PCR", document.getStringExtra(WebActivity.TITLE));
    }

    @Test
    public void aRebuiltPageFillsTheGridOfItsNewCard() throws Exception {
        for (String name : new String[] {"A", "B", "C", "D", "E"}) backend.addCertificate("501234572", "Vaccination", name);
        HomeFragment home = openHome();
        // the page is rebuilt (as when the module list comes again): the new card gets the grid
        home.showModules(new com.google.gson.Gson().fromJson(AppCache.getString("homeModuleJson"), doh.health.baselib.beans.ModuleConfigListBean.class));
        RecyclerView grid = home.certificateView.findViewById(R.id.certificate_layout2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The rebuilt card's grid holds four of the five certificates.
        assertEquals(4, grid.getAdapter().getItemCount());
    }
}
