/*
 * Checks that uploaded heart-rate readings show on the heart-rate chart for the day, then for the
 * week and the month. The test points the app at a local backend, signs in, uploads two readings
 * through the same API the app uses, then opens the screen inside MainActivity and clicks the
 * range tabs, waiting after each click for the chart's bars.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.WalkStepStatisticFragmentTest.awaitBars;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.healthmodule.ui.fragment.HeartRateFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.main.MainActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HeartRateFragmentTest extends AppTest {
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Builds one reading for today at a whole hour in the Dubai zone, sent as epoch milliseconds;
     * for example, hour 7 becomes 07:00 Dubai time whatever the device's zone is.
     */
    static Map<String, Object> reading(int hour, int lowest, int highest) {
        Map<String, Object> slot = new HashMap<>();
        slot.put("time", LocalDate.now(CaloriesFragmentTest.DUBAI).atTime(hour, 0).atZone(CaloriesFragmentTest.DUBAI).toInstant().toEpochMilli());
        slot.put("lowest", lowest);
        slot.put("highest", highest);
        return slot;
    }

    @Test
    public void heartRateRangesFollowDayWeekAndMonth() throws Exception {
        // The hostSwitch flag must name the backend's port before sign-in and the upload, so that
        // both reach this backend.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234585");
        List<Object> list = new ArrayList<>();
        list.add(reading(7, 60, 125));
        list.add(reading(9, 70, 150));
        Map<String, Object> body = new HashMap<>();
        body.put("list", list);
        RequestManager.api().uploadHeartRate(body).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeartRateFragment fragment = HealthHabitFragmentTest.open(activity, "al://app/health/HeartRateFragment", HeartRateFragment.class);
        // day: each hour's highest as a share of 250 bpm, in column hour + 1
        awaitBars(fragment.getBinding().heartRateChart, "8:50", "10:60");
        // The forward arrow is disabled while the day shown is today.
        assertFalse(fragment.getBinding().timeGoButton.isEnabled());
        LocalDate today = LocalDate.now(CaloriesFragmentTest.DUBAI);
        fragment.getBinding().weekText.performClick();
        // getValue runs from Monday 1 to Sunday 7, so % 7 + 1 puts Sunday in column 1 and, for
        // example, Wednesday in column 4. The single bar is 60, the day's top of 150 out of 250.
        awaitBars(fragment.getBinding().heartRateChart, today.getDayOfWeek().getValue() % 7 + 1 + ":60");
        fragment.getBinding().monthText.performClick();
        awaitBars(fragment.getBinding().heartRateChart, today.getDayOfMonth() + ":60");
    }
}
