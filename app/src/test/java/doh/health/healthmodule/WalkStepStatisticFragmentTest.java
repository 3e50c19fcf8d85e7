/*
 * Checks that two hourly step counts show on the steps chart for today, the week and the month. It
 * also holds awaitBars, the bar-wait helper that the heart-rate and sport statistics tests use
 * too.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.CaloriesFragmentTest.bars;
import static doh.health.healthmodule.CaloriesFragmentTest.hours;
import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import doh.health.baselib.R;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.healthmodule.ui.fragment.WalkStepStatisticFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.main.MainActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalkStepStatisticFragmentTest extends AppTest {
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /** Waits until the chart draws exactly these bars ("column:height%"). */
    static void awaitBars(SleepDayChart2 chart, String... expected) throws InterruptedException {
        // The expected bars are compared with the drawn ones in order and in full, so an extra or
        // a missing bar also fails.
        List<String> want = Arrays.asList(expected);
        // bars may throw a checked exception, which a Supplier can't do, so it is rethrown as an
        // AssertionError and the test fails with its cause.
        Supplier<List<String>> drawn = () -> {
            try {
                return bars(chart);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        await(() -> drawn.get().equals(want));
    }

    @Test
    public void stepsChartFollowsDayWeekAndMonth() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234583");
        // 1000 steps at hour 8 and 2400 at hour 9. Against the top of 2500, they draw 40 and 96
        // percent in columns 9 and 10.
        RequestManager.api().uploadSteps(hours(8, 1000, 9, 2400)).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WalkStepStatisticFragment fragment = HealthHabitFragmentTest.open(activity, "al://app/health/WalkStepsStatisticFragment",
                WalkStepStatisticFragment.class);
        SleepDayChart2 chart = fragment.requireView().findViewById(R.id.walk_steps_chart2);
        // day: hours 8 and 9 against a top of 2500 steps
        awaitBars(chart, "9:40", "10:96");
        // the forward arrow stops at today
        assertFalse(fragment.requireView().findViewById(R.id.iv_time_go).isEnabled());
        LocalDate today = LocalDate.now(CaloriesFragmentTest.DUBAI);
        fragment.requireView().findViewById(R.id.tv_week).performClick();
        awaitBars(chart, today.getDayOfWeek().getValue() % 7 + 1 + ":97");
        // The forward arrow is also off for the current week.
        assertFalse(fragment.requireView().findViewById(R.id.iv_time_go).isEnabled());
        fragment.requireView().findViewById(R.id.tv_month).performClick();
        // The month tab shows the same day's bar in its day-of-month column.
        awaitBars(chart, today.getDayOfMonth() + ":97");
    }
}
