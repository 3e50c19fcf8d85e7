/*
 * Checks the water statistics chart in its day, week and month views, using two drinks logged
 * today in Dubai time through the API. The bars helper reads the chart's pillarData field by
 * reflection and renders each bar as "index:value", and every chart assertion compares against
 * that. The test then opens the month picker, steps back a month and picks the current one again.
 * Finally it opens the day calendar and counts the dates it marks.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import doh.health.baselib.ui.SleepDayChart2;
import doh.health.healthmodule.ui.fragment.WaterStatisticFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WaterStatisticFragmentTest extends AppTest {
    final Backend backend = new Backend();
    /**
     * The time of day is pinned to 08:10 so that the second drink, at 15:10, falls on the same
     * date. The date itself is the real current one, so the week and month expectations are
     * computed from it.
     */
    final ZonedDateTime today = ZonedDateTime.now(ZoneId.of("Asia/Dubai")).withHour(8).withMinute(10);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Logs a drink through the app's API, sending the instant in epoch milliseconds and the zone
     * separately; blockingFirst waits for the backend's reply.
     */
    void drink(int amount, ZonedDateTime time) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("time", time.toInstant().toEpochMilli());
        map.put("timeZone", "Asia/Dubai");
        RequestManager.api().addWaterIntake(map).blockingFirst();
    }

    /**
     * Reflection is needed because the chart keeps its bars in a non-public field; the list keeps
     * the chart's own order.
     */
    static List<String> bars(WaterStatisticFragment fragment) {
        List<String> bars = new ArrayList<>();
        for (SleepDayChart2.PillarItem p : ReflectionHelpers.<List<SleepDayChart2.PillarItem>>getField(fragment.binding.waterChart, "pillarData")) {
            bars.add(p.getIndex() + ":" + p.getValue());
        }
        return bars;
    }

    @Test
    public void dayWeekAndMonthShowTheDrinksOfTheirRange() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234572");
        drink(300, today);
        drink(200, today.withHour(15));
        HealthHostActivity activity = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        WaterStatisticFragment fragment = (WaterStatisticFragment) activity.open("al://app/health/WaterStatisticFragment");

        // one bar per hour, at hour + 1; the next day is not open yet
        await(() -> bars(fragment).equals(List.of("9:300ml", "16:200ml")));
        // Forward is disabled on today because there is no later day to show.
        assertFalse(fragment.binding.ivTimeGo.isEnabled());

        // the week: Sunday is column 1
        fragment.binding.tvWeek.performClick();
        // getDayOfWeek runs from Monday=1 to Sunday=7, and %7+1 maps Sunday 7→1, Monday 1→2 and
        // Saturday 6→7; both drinks sum to 500ml.
        int weekday = today.getDayOfWeek().getValue() % 7 + 1;
        await(() -> bars(fragment).equals(List.of(weekday + ":500ml")));

        // the month: a column per day of the month
        fragment.binding.tvMonth.performClick();
        await(() -> bars(fragment).equals(List.of(today.getDayOfMonth() + ":500ml")));
        // mColumn is read by reflection: for a 31-day month it must be 31.
        assertEquals(today.toLocalDate().lengthOfMonth(), (int) ReflectionHelpers.getField(fragment.binding.waterChart, "mColumn"));
        // the year of months, this year's up to this one: picking this month shows it again
        fragment.binding.tvCurrentDate.performClick();
        // The month list lives in the dialog the fragment holds as loadingDialog.
        androidx.recyclerview.widget.RecyclerView months = fragment.loadingDialog.findViewById(doh.health.baselib.R.id.rv_month);
        // There is one row per month so far this year; in March, for example, that is 3.
        await(() -> months.getChildCount() == today.getMonthValue());
        // Stepping back to the previous month shows no bars, because both drinks are today.
        fragment.binding.ivTimeBack.performClick();
        await(() -> bars(fragment).isEmpty());
        // Rows start at zero, so row getMonthValue()-1 is the current month.
        months.getChildAt(today.getMonthValue() - 1).findViewById(doh.health.baselib.R.id.tv_month).performClick();
        await(() -> bars(fragment).equals(List.of(today.getDayOfMonth() + ":500ml")));
        fragment.binding.ivTimeBack.performClick();
        await(() -> bars(fragment).isEmpty());
        // Forward is enabled now because the page shows an earlier month.
        assertTrue(fragment.binding.ivTimeGo.isEnabled());

        // back to the day: the calendar marks the days of its month that have drinks
        fragment.binding.ivTimeGo.performClick();
        fragment.binding.tvDay.performClick();
        fragment.binding.tvCurrentDate.performClick();
        Object delegate = ReflectionHelpers.getField(fragment.calendarView, "mDelegate");
        // The calendar's marked dates sit in its delegate's mSchemeDatesMap; both drinks share
        // today's date, so exactly one entry is expected.
        await(() -> ReflectionHelpers.<Map<String, ?>>getField(delegate, "mSchemeDatesMap").size() == 1);
    }
}
