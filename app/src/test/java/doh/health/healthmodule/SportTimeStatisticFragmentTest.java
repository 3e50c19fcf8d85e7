/*
 * Checks the sport statistics screen for one Cycling session from 01:00 to 02:30 Dubai time today.
 * The screen is reached from the sport log's statistics tab, and the day total, then the week bar
 * and the month bar, must reflect the session.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static doh.health.healthmodule.WalkStepStatisticFragmentTest.awaitBars;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import doh.health.healthmodule.ui.fragment.SportTimeFragment;
import doh.health.healthmodule.ui.fragment.SportTimeStatisticFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.main.MainActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SportTimeStatisticFragmentTest extends AppTest {
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void sportChartFollowsDayWeekAndMonth() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234584");
        LocalDate today = LocalDate.now(CaloriesFragmentTest.DUBAI);
        Map<String, Object> session = new HashMap<>();
        session.put("type", "Cycling");
        session.put("beginTime", today.atTime(1, 0).atZone(CaloriesFragmentTest.DUBAI).toInstant().toEpochMilli());
        session.put("endTime", today.atTime(2, 30).atZone(CaloriesFragmentTest.DUBAI).toInstant().toEpochMilli());
        // The session is stored through the API before any screen opens, so the first load already
        // includes it.
        RequestManager.api().addSportTime(session).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the sport log's statistics tab opens the screen
        SportTimeFragment log = HealthHabitFragmentTest.open(activity, "al://app/health/SportTimeFragment", SportTimeFragment.class);
        log.binding.bottomLayout.statisticLayout.performClick();
        // Waits for the new screen to be on top and resumed, since its binding is read right
        // after.
        await(() -> activity.getMFragmentManager().getCurrentFragment() instanceof SportTimeStatisticFragment
                && activity.getMFragmentManager().getCurrentFragment().isResumed());
        SportTimeStatisticFragment fragment = (SportTimeStatisticFragment) activity.getMFragmentManager().getCurrentFragment();

        // 01:00 to 02:30 is 1h 30min.
        await(() -> "1h 30min".equals(fragment.binding.dayTotalTime.getText().toString()));
        // The forward arrow is off while today is shown.
        assertFalse(fragment.binding.ivTimeGo.isEnabled());
        // week: 1.5 h of a 4 h axis in today's Sunday-first column
        fragment.binding.weekText.performClick();
        // 1.5 of 4 hours is 37.5 percent, which is drawn as 37.
        awaitBars(fragment.binding.sportTimeChart2, today.getDayOfWeek().getValue() % 7 + 1 + ":37");
        // month: the same day in its day-of-month column
        fragment.binding.monthText.performClick();
        // The month tab shows the same value in the column numbered by the day of the month, for
        // example column 15 on the 15th.
        awaitBars(fragment.binding.sportTimeChart2, today.getDayOfMonth() + ":37");
    }
}
