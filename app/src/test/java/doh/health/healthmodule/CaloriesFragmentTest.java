/*
 * Exercises the calories screen against a local backend. A signed-in account uploads two hourly
 * counts for today, and the test reads the chart's bars in day, week and month modes. It then
 * edits the daily target through a number-pad dialog and checks both the posted event and the
 * target stored on the server. bars turns the chart's private bar list into "index:percent"
 * strings, so whole charts compare as lists. hours builds the upload body. The zone constant
 * decides which calendar day and hour the uploads fall into, and which day-of-week and
 * day-of-month columns the test expects.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.healthmodule.ui.fragment.CaloriesFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.main.MainActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CaloriesFragmentTest extends AppTest {
    static final ZoneId DUBAI = ZoneId.of("Asia/Dubai");
    /**
     * Created per test instance and stopped in stop(), so every test starts from an empty server.
     */
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /** The bars the chart draws, as "column:height%". */
    @SuppressWarnings("unchecked")
    static List<String> bars(SleepDayChart2 chart) throws Exception {
        // pillarData is private, so reflection reads it. If the field is renamed, this throws
        // NoSuchFieldException, and the await lambdas rethrow that as an AssertionError.
        Field field = SleepDayChart2.class.getDeclaredField("pillarData");
        field.setAccessible(true);
        List<String> bars = new ArrayList<>();
        for (SleepDayChart2.PillarItem item : (List<SleepDayChart2.PillarItem>) field.get(chart)) bars.add(item.getIndex() + ":" + item.getEndYPer());
        return bars;
    }

    /** Uploads counts for hours of today (Dubai) through the given upload call. */
    static Map<String, Object> hours(int... hourAndCount) {
        // Reads its arguments as hour and count pairs. For example, hours(1, 300, 2, 1200) yields
        // two slots at 01:00 and 02:00 today in the zone, each as epoch millis with its count. An
        // odd number of arguments throws at hourAndCount[i + 1].
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < hourAndCount.length; i += 2) {
            Map<String, Object> slot = new HashMap<>();
            slot.put("time", LocalDate.now(DUBAI).atTime(hourAndCount[i], 0).atZone(DUBAI).toInstant().toEpochMilli());
            slot.put("count", hourAndCount[i + 1]);
            list.add(slot);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("list", list);
        return body;
    }

    @Test
    public void chartFollowsTheRangeAndTheTargetIsEdited() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234582");
        // blockingFirst waits for the upload to finish before the activity is built, so the
        // screen's first load already includes it.
        RequestManager.api().uploadCalories(hours(1, 300, 2, 1200)).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CaloriesFragment fragment = HealthHabitFragmentTest.open(activity, "al://app/health/CaloriesFragment", CaloriesFragment.class);
        SleepDayChart2 chart = fragment.getBinding().chartView;
        // day: one bar per hour (column hour + 1) against a top of 1500 kcal
        await(() -> {
            try {
                // Against the 1500 kcal top, 300 kcal is 20% in column 2 (hour 1 + 1) and 1200
                // kcal is 80% in column 3.
                return bars(chart).equals(Arrays.asList("2:20", "3:80"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the mode button names the mode shown; the data button opens Health Connect
        assertEquals(activity.getString(R.string.statistic_tv_day), fragment.getBinding().btnViewMode.getText().toString());
        assertEquals(activity.getString(R.string.string_my_data_sync_title_1), fragment.getBinding().btnData.getText().toString());
        LocalDate today = LocalDate.now(DUBAI);
        // week: today's 1500 kcal in its Sunday-first column against a top of 2000
        fragment.getBinding().btnViewMode.performClick();
        assertEquals(activity.getString(R.string.statistic_tv_week), fragment.getBinding().btnViewMode.getText().toString());
        await(() -> {
            try {
                // getDayOfWeek runs from Monday = 1 to Sunday = 7. With % 7 + 1, Sunday lands in
                // column 1 and Saturday in column 7; a Wednesday, for example, gives "4:75", since
                // 1500 of 2000 is 75%.
                return bars(chart).equals(Arrays.asList(today.getDayOfWeek().getValue() % 7 + 1 + ":75"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // month: the same total in the column of the day of the month
        fragment.getBinding().btnViewMode.performClick();
        await(() -> {
            try {
                // The month chart has one column per day and the same 75%; on the 14th, for
                // example, the expected list is ["14:75"].
                return bars(chart).equals(Arrays.asList(today.getDayOfMonth() + ":75"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Object[] posted = new Object[1];
        // observeForever is bound to no lifecycle, so the observer receives the event whichever
        // screen is on top.
        LiveEventBus.get("EVENT_CALORIES_TARGET_CHANGE").observeForever(value -> posted[0] = value);
        fragment.getBinding().layoutTarget.performClick();
        Dialog dialog = SportTimeFragmentTest.dialogWith(R.id.tv_health_set_data);
        // a zero target leaves OK disabled
        dialog.findViewById(R.id.tv_zero).performClick();
        assertFalse(dialog.findViewById(R.id.tv_ok).isEnabled());
        // Pressing five and then the double-zero key enters 500. That value must be posted on the
        // bus and then read back from the server's target.
        dialog.findViewById(R.id.tv_five).performClick();
        dialog.findViewById(R.id.tv_zero_double).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        await(() -> Integer.valueOf(500).equals(posted[0]));
        assertEquals(500, RequestManager.api().getCaloriesTarget(new HashMap<>()).blockingFirst().response.target);
        // Once a target is set, the target text is shown.
        assertEquals(View.VISIBLE, fragment.getBinding().tvTarget.getVisibility());
    }
}
