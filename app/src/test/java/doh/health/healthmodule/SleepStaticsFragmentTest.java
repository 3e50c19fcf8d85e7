/*
 * Checks the sleep statistics screen for one seeded night from 23:00 to 06:00 Dubai time. The day
 * view must place the night on its axis and total it. The week and month tabs must each draw one
 * bar in today's column, and the day's calendar must mark the month's one night. The charts and
 * the calendar are read through reflection on private fields.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.ui.SleepDayChart;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.healthmodule.ui.fragment.SleepStaticsFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SleepStaticsFragmentTest extends AppTest {
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Lists the week or month chart's bars as index:value in the chart's order, where the value is
     * the bar's duration text, such as 7h 0min.
     */
    static List<String> bars(SleepStaticsFragment fragment) {
        List<String> bars = new ArrayList<>();
        for (SleepDayChart2.PillarItem p : ReflectionHelpers.<List<SleepDayChart2.PillarItem>>getField(fragment.binding.sleepChart2, "pillarData")) {
            bars.add(p.getIndex() + ":" + p.getValue());
        }
        return bars;
    }

    @Test
    public void theNightShowsOnTheDayAxisAndInItsWeekAndMonth() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234575");
        // Today at 06:00 in Dubai. Seconds and nanoseconds stay those of now, which still leaves
        // the span at exactly 7 hours.
        ZonedDateTime rise = ZonedDateTime.now(ZoneId.of("Asia/Dubai")).withHour(6).withMinute(0);
        Map<String, Object> sleep = new HashMap<>();
        sleep.put("beginTime", rise.minusHours(7).toInstant().toEpochMilli());
        sleep.put("endTime", rise.toInstant().toEpochMilli());
        sleep.put("timeZone", "Asia/Dubai");
        RequestManager.api().addSleep(sleep).blockingFirst();
        HealthHostActivity activity = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        SleepStaticsFragment fragment = (SleepStaticsFragment) activity.open("al://app/health/SleepStaticsFragment");

        // 23:00 to 06:00 on the axis that starts at 20:00
        await(() -> "7h 0min".equals(fragment.binding.dayTotalTimeText.getText().toString()));
        SleepDayChart.PillarItem night = ReflectionHelpers.<List<SleepDayChart.PillarItem>>getField(fragment.binding.sleepChart, "pillarData").get(0);
        assertEquals("23:00-06:00", night.getName());
        // On a 24-hour axis that starts at 20:00, 23:00 sits 3 hours in: 3 * 100 / 24 = 12.5
        // percent.
        assertEquals(3 * 100f / 24, night.getStartYPer(), 0.01f);
        assertFalse(fragment.binding.timeGoButton.isEnabled());

        fragment.binding.weekText.performClick();
        // This is a Sunday-first column: Sunday gives 7 % 7 + 1 = 1, and Monday gives 2.
        int weekday = rise.getDayOfWeek().getValue() % 7 + 1;
        await(() -> bars(fragment).equals(List.of(weekday + ":7h 0min")));
        fragment.binding.monthText.performClick();
        await(() -> bars(fragment).equals(List.of(rise.getDayOfMonth() + ":7h 0min")));

        // the day's calendar marks the nights of its month
        fragment.binding.dayText.performClick();
        // Back on the day tab, tapping the date opens the calendar whose marks are read next.
        fragment.binding.currentDateText.performClick();
        Object delegate = ReflectionHelpers.getField(fragment.calendarView, "mDelegate");
        await(() -> ReflectionHelpers.<Map<String, ?>>getField(delegate, "mSchemeDatesMap").size() == 1);
    }
}
