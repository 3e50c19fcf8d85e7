/*
 * Robolectric tests of the vaccination record page, which is reached from the home page's quick
 * links and fed by a local stub backend. Each test seeds vaccine records for the signed-up user,
 * then calls openFromHome. That helper waits for home's loads, taps the second quick link and
 * returns the page. The test then checks the page's record rows, the dose timeline inside a row,
 * or the empty view. start has to run before any page opens, because it points the app's host at
 * the backend and registers the Home module.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.homemodule.ui.fragment.VaccinationRecordFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class VaccinationRecordFragmentTest extends AppTest {
    /**
     * One backend per test instance; start launches it and stop shuts it down, so no server
     * outlives a test.
     */
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        // Port 0 lets the backend pick a free port; the value start returns is used as the port of
        // the host URL the app calls.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // openFromHome waits for home.moduleList to hold exactly one entry, which this
        // registration supplies.
        backend.catalog.addModule("Home", "GoldPosition", 0);
        // The same number is the key for every addVaccineRecord call below.
        signUp(backend, "501234571");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens home, waits for its loads, and taps the vaccination record quick link. */
    private VaccinationRecordFragment openFromHome() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // All three loads must finish before the click: the cached vaccination info, the single
        // module, and both quick-link rows, because child 1 does not exist until the list holds
        // two.
        idleUntil(() -> !AppCache.getString("vaccinationInfo").isEmpty() && home.moduleList.size() == 1
                && ((RecyclerView) home.quickLinkView.findViewById(R.id.rv_quick_link)).getChildCount() == 2);
        ((RecyclerView) home.quickLinkView.findViewById(R.id.rv_quick_link)).getChildAt(1).performClick();
        // Navigation after the click is asynchronous, so the cast below is only valid once the
        // page is the current fragment.
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof VaccinationRecordFragment);
        return (VaccinationRecordFragment) activity.getMFragmentManager().getCurrentFragment();
    }

    @Test
    public void vaccinesNotGivenComeFirst() throws Exception {
        backend.addVaccineRecord("501234571", "Hepatitis B", 1, System.currentTimeMillis());
        // Influenza is added second and has no dose time, yet the assertion below expects it in
        // the first row.
        backend.addVaccineRecord("501234571", "Influenza", 0);
        VaccinationRecordFragment page = openFromHome();
        idleUntil(() -> page.binding.childhoodRecyclerView.getChildCount() == 2);
        TextView first = page.binding.childhoodRecyclerView.getChildAt(0).findViewById(R.id.tv_vaccine_name);
        assertEquals("Influenza", first.getText().toString());
        // the dose given is on the record's timeline
        RecyclerView doses = page.binding.childhoodRecyclerView.getChildAt(1).findViewById(R.id.rv_vaccine_record);
        assertEquals(1, doses.getAdapter().getItemCount());
        // The no-data view stays hidden once any record row is shown.
        assertEquals(View.GONE, page.binding.noDataBinding.rootLayout.getVisibility());
    }

    @Test
    public void twoDosesShowOnTheTimeline() throws Exception {
        // The two dose times are 30 days apart: 86400000 ms per day times 30, then the current
        // time.
        backend.addVaccineRecord("501234571", "Hepatitis B", 1, System.currentTimeMillis() - 86400000L * 30, System.currentTimeMillis());
        VaccinationRecordFragment page = openFromHome();
        idleUntil(() -> page.binding.childhoodRecyclerView.getChildCount() == 1);
        View row = page.binding.childhoodRecyclerView.getChildAt(0);
        RecyclerView doses = row.findViewById(R.id.rv_vaccine_record);
        ViewGroup timeline = row.findViewById(R.id.process_layout);
        // a dose icon, the line to the next, the last dose's icon
        idleUntil(() -> timeline.getChildCount() == 3);
        assertEquals(2, doses.getChildCount());
        // isShown is true only if the view and every ancestor are visible, so both lists must
        // really be on screen.
        assertTrue(doses.isShown() && timeline.isShown());
    }

    @Test
    public void noRecordShowsTheEmptyView() throws Exception {
        VaccinationRecordFragment page = openFromHome();
        // With no records seeded, the list is hidden and the no-data layout is shown.
        assertEquals(View.GONE, page.binding.childhoodRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, page.binding.noDataBinding.rootLayout.getVisibility());
    }
}
