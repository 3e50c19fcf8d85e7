/*
 * Tests home's search box, which opens a separate SearchAppServiceActivity. The backend catalog
 * offers two services, AppCache holds a one-entry history, and home is opened in a HostActivity;
 * the click on home's search field yields the intent that builds the search page. The host's
 * pause, stop, restart and resume are driven by hand around the search page, in device order. The
 * tests type into the field and check the results, the history, the pick posted on the event bus,
 * and the page the host then shows.
 */
package doh.health.homemodule;

import static doh.health.homemodule.HomeFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import doh.health.baselib.beans.AppServiceSearchBean;
import doh.health.homemodule.ui.activity.SearchAppServiceActivity;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.homemodule.ui.fragment.SearchAppServiceFragment;
import doh.health.homemodule.ui.fragment.VaccinationRecordFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

/** The search box of home: the services of the stand-in filtered as typed, the history, a result chosen. */
@RunWith(RobolectricTestRunner.class)
public class SearchAppServiceActivityTest extends AppTest {
    private final Backend backend = new Backend();
    /**
     * Controllers are kept, and not only the activities, so the tests can move each one through
     * its lifecycle.
     */
    private ActivityController<SearchAppServiceActivity> controller;
    private SearchAppServiceActivity search;
    private ActivityController<HostActivity> main;
    private HostActivity activity;

    @Before
    public void start() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        // "VAC" is later expected to match "Vaccination record" but not "Lab test results", so
        // matching ignores case.
        backend.catalog.addService("2024_VaccinationRecord", "Vaccination record", "");
        backend.catalog.addService("2024_LabTestResult", "Lab test results", "");
        // The history is a JSON array string; after a search for "VAC", the first test expects
        // ["VAC","lab"], with the new entry in front.
        AppCache.putString("searchServiceHistory", "[\"lab\"]");
        main = Robolectric.buildActivity(HostActivity.class).setup();
        activity = main.get();
        HomeFragment home = (HomeFragment) activity.open("al://app/home/HomeFragment");
        // Home has the catalog once its service list holds both entries; only then is the search
        // field tapped.
        idleUntil(() -> home.appServiceList != null && home.appServiceList.size() == 2);
        home.binding.EditSearch.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // as on a device: the main page pauses, the search page starts, then the main page stops
        main.pause();
        controller = Robolectric.buildActivity(SearchAppServiceActivity.class, intent).setup();
        main.stop();
        search = controller.get();
        // Advances the main looper one second and runs what became due, so the search page has
        // settled before each test starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void typedTextFindsAServiceWhichOpensAndIsRemembered() throws Exception {
        AppServiceSearchBean[] chosen = new AppServiceSearchBean[1];
        LiveEventBus.get("EVENT_SEARCH_RESULT_CLICK", AppServiceSearchBean.class).observeForever(bean -> chosen[0] = bean);
        search.binding.searchEditText.setText("VAC");
        // Runs pending main-looper tasks, so the filter result is in the adapter before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, search.resultAdapter.getItemCount());
        assertEquals(View.GONE, search.binding.historyLayout.getVisibility());
        View row = search.binding.searchResultRecyclerView.getChildAt(0);
        assertEquals("Vaccination record", ((TextView) row.findViewById(R.id.tv_search_result)).getText().toString());

        // Picking the row posts its bean on the event bus and finishes the search page.
        row.performClick();
        idleUntil(() -> chosen[0] != null);
        assertEquals("2024_VaccinationRecord", chosen[0].id);
        assertTrue(search.isFinishing());
        // the main page comes back before the search page is destroyed, with the picked page on top
        controller.pause();
        main.restart().start().resume();
        controller.stop().destroy();
        // Waits until the host's stack shows the page for the picked id.
        idleUntil(() -> activity.getMFragmentManager().getCurrentFragment() instanceof VaccinationRecordFragment);
        Fragment page = activity.getMFragmentManager().getCurrentFragment();
        // isResumed confirms the picked page is live, not merely added while the host was stopped.
        assertTrue(page instanceof VaccinationRecordFragment && page.isResumed());
        // The typed text is stored as typed, ahead of the older entry.
        assertEquals("[\"VAC\",\"lab\"]", AppCache.getString("searchServiceHistory"));
    }

    @Test
    public void theSearchPageOpenedByItsRouteListsItsHistory() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        SearchAppServiceFragment page = (SearchAppServiceFragment) host.open("al://app/home/SearchAppServiceFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // This page is built in its own host, without the search activity, and its history is read
        // after one idle pass.
        assertEquals(11, page.binding.historyRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void unknownTextShowsNoResultAndTheHistoryCanBeCleared() {
        search.binding.searchEditText.setText("passport");
        // No idling between setText and the checks: the text change filters at once.
        assertEquals(View.VISIBLE, search.binding.noSearchResultLayout.getVisibility());
        assertEquals(0, search.resultAdapter.getItemCount());

        // Clearing the field brings the history section back in place of the results.
        search.binding.searchEditText.setText("");
        assertEquals(View.VISIBLE, search.binding.historyLayout.getVisibility());
        // The delete icon only shows the confirm layout; clearAllText then empties the history and
        // hides its section.
        search.binding.deleteHistoryIcon.performClick();
        assertEquals(View.VISIBLE, search.binding.deleteLayout.getVisibility());
        search.binding.clearAllText.performClick();
        assertEquals(View.GONE, search.binding.historyLayout.getVisibility());
        assertEquals(0, search.historyAdapter.getItemCount());
    }
}
