/*
 * Checks the previous results page, opened by its route key. Results seeded in the backend are
 * listed: the one with value 3 in the danger color and the one with value 1 in the normal text
 * color. With no results, the empty view shows. Each test starts its own backend and signs up a
 * fresh phone number before it opens the page.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static doh.health.homemodule.HomeFragmentTest.signUp;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.homemodule.ui.fragment.PreviousResultFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PreviousResultFragmentTest extends AppTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        // Port 0 picks a free port; the host switch sends the page's requests to this backend.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        signUp(backend, "501234568");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private PreviousResultFragment open() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Returns as soon as the fragment is added; the tests wait for the data themselves, since
        // results load after the page appears.
        return (PreviousResultFragment) activity.open("al://app/home/PreviousResultFragment");
    }

    @Test
    public void resultsAreListedWithTheBadOneInRed() throws Exception {
        // PCR is seeded first and Antibody second, and the test expects that order on screen, so
        // child 0 is the PCR row.
        backend.addTestResult("501234568", "PCR", 1700000000000L, 3);
        backend.addTestResult("501234568", "Antibody", 1700000000000L, 1);
        PreviousResultFragment page = open();
        // The adapter field can still be null while the page loads, and the two rows must be laid
        // out before they are read.
        idleUntil(() -> page.adapter != null && page.binding.rvPreviousResultList.getChildCount() == 2);
        TextView bad = page.binding.rvPreviousResultList.getChildAt(0).findViewById(R.id.tv_previous_result_name);
        TextView good = page.binding.rvPreviousResultList.getChildAt(1).findViewById(R.id.tv_previous_result_name);
        assertEquals("PCR", bad.getText().toString());
        // Both colors are resolved from resources with the page's context, so the check does not
        // depend on the palette's values.
        assertEquals(ContextCompat.getColor(page.requireContext(), doh.health.baselib.R.color.color_danger_500), bad.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(page.requireContext(), doh.health.baselib.R.color.color_text_1), good.getCurrentTextColor());
        // The hidden empty view confirms that the list and the empty state do not show together.
        assertEquals(View.GONE, page.binding.noDataLayout.rootLayout.getVisibility());
    }

    @Test
    public void noResultsShowTheEmptyView() throws Exception {
        PreviousResultFragment page = open();
        // The empty view may not be visible until the request finishes, so the test waits for it.
        idleUntil(() -> page.binding.noDataLayout.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.binding.noDataLayout.rootLayout.getVisibility());
    }
}
