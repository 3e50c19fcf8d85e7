/*
 * Checks the immunization journey page against stages seeded in a local Backend. The page is
 * reached through home, which must first cache the vaccination record in AppCache, and then by its
 * own route key. Each test starts the backend on a free port, points the app's host switch at it,
 * signs up a phone number, and clears what an earlier page left in the process. The first test
 * reads the stage titles and dose rows, then follows the missing-doses button. The second checks
 * what the page shows when the record has no stages.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaria.framework.app.manage.MNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.homemodule.ui.fragment.AllMissingDosesFragment;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.homemodule.ui.fragment.ImmunizationJourneyFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImmunizationJourneyFragmentTest extends AppTest {
    /**
     * One backend per test instance: start() binds it and stop() shuts it, so no port outlives the
     * test.
     */
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        // Port 0 lets backend.start pick a free port, and the returned number goes into the host
        // URL, so the app's requests reach this backend.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signUp(backend, "501234572");
        // what the page left shared in this process (the app clears it as the page goes)
        AppCache.putString("vaccinationInfo", "");
        // Reset together with the cached record, so nothing from an earlier test is reused by this
        // one.
        CommonJumpUtil.INSTANCE.setsNip(null);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Home caches the record; the journey then opens by its route key, on top of home. */
    private ImmunizationJourneyFragment open(HostActivity activity) throws InterruptedException {
        activity.open("al://app/home/HomeFragment");
        // The journey page is opened only after home has stored the record; the empty string
        // written in start() is the sign that it has not arrived yet.
        idleUntil(() -> !AppCache.getString("vaccinationInfo").isEmpty());
        // The builder pushes the journey page, with an empty bundle, onto the same fragment
        // manager above home.
        new MNavigator.FragmentBuilder(activity).setScreenPath("al://app/home/ImmunizationJourneyFragment")
                .setBundle(new Bundle()).build().go();
        // Polls until the journey page is on top of the stack; the cast on the next line relies on
        // this.
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof ImmunizationJourneyFragment);
        return (ImmunizationJourneyFragment) activity.getMFragmentManager().getCurrentFragment();
    }

    /**
     * Reads the text of the view with this id inside one stage view; the cast fails if the id
     * names a view that is not a TextView.
     */
    private static String text(View stage, int id) {
        return ((TextView) stage.findViewById(id)).getText().toString();
    }

    @Test
    public void stagesFromTheRecordAndTheirMissingDoses() throws Exception {
        // Two stages are seeded. The missing count of 2 expected later for "Two months" matches
        // its two vaccines seeded with 0.
        backend.addNipStage("501234572", "At birth", "BCG", 1, "HepB", 1);
        backend.addNipStage("501234572", "Two months", "DTaP", 1, "OPV", 0, "PCV", 0);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ImmunizationJourneyFragment page = open(activity);
        assertEquals("At birth", text(page.binding.birthLayout, doh.health.baselib.R.id.top_title_tv));
        assertEquals("Two months", text(page.binding.months2Iv, doh.health.baselib.R.id.bottom_title_tv));
        // Three child views, one per vaccine seeded for the second stage.
        assertEquals(3, ((ViewGroup) page.binding.months2Iv.findViewById(doh.health.baselib.R.id.vaccination_layout)).getChildCount());

        page.binding.viewMissingVaccinationsBtn.performClick();
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof AllMissingDosesFragment);
        AllMissingDosesFragment missing = (AllMissingDosesFragment) activity.getMFragmentManager().getCurrentFragment();
        // The list fills after the page loads, so the test waits for exactly one row: only the
        // second stage should report missing doses.
        idleUntil(() -> missing.binding.missingDosesList.getChildCount() == 1);
        assertEquals("Two months: Missing (2)", text(missing.binding.missingDosesList.getChildAt(0), R.id.missing_doses_title_tv));
    }

    @Test
    public void withoutStagesTheLayoutTitlesStayAndNothingIsMissing() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ImmunizationJourneyFragment page = open(activity);
        // With no stages seeded, the birth layout keeps its own title "Birth" instead of a name
        // from the record, and it has no vaccine rows.
        assertEquals("Birth", text(page.binding.birthLayout, doh.health.baselib.R.id.top_title_tv));
        assertEquals(0, ((ViewGroup) page.binding.birthLayout.findViewById(doh.health.baselib.R.id.vaccination_layout)).getChildCount());

        page.binding.viewMissingVaccinationsBtn.performClick();
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof AllMissingDosesFragment);
        AllMissingDosesFragment missing = (AllMissingDosesFragment) activity.getMFragmentManager().getCurrentFragment();
        // The empty state is checked at once, without waiting for any list rows.
        assertEquals(View.VISIBLE, missing.binding.noMissingLayout.getVisibility());
    }
}
