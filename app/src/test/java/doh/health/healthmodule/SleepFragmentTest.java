/*
 * Drives the sleep record screen, opened by route in HealthHostActivity against a local backend.
 * One test adds a night from the dialog's default wheels, moves the bedtime, and deletes the
 * record, checking the total text, the calendar marks and the values posted on the sleep-change
 * bus. The other test seeds a 7-hour night through the API, checks how the row and the bottom bar
 * are laid out, checks that a rise before the bedtime is refused, and checks that paging back
 * through months enables the today button.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.healthmodule.ui.fragment.SleepFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SleepFragmentTest extends AppTest {
    final Backend backend = new Backend();
    SleepFragment fragment;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Tests call this after sign-in and any seeding, so the screen's first load finds that data.
     */
    void open() throws Exception {
        HealthHostActivity activity = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        fragment = (SleepFragment) activity.open("al://app/health/SleepFragment");
    }

    /**
     * Counts the calendar's marked dates by reading the view's private delegate and its
     * mSchemeDatesMap through reflection. The count is 1 after one night is saved and 0 after it
     * is deleted.
     */
    int marks() {
        Object delegate = ReflectionHelpers.getField(fragment.binding.calendarView, "mDelegate");
        return ReflectionHelpers.<Map<String, ?>>getField(delegate, "mSchemeDatesMap").size();
    }

    /**
     * Looks a view up in the edit dialog, so it only works once Add or a row click has created
     * that dialog.
     */
    View dialog(int id) {
        return fragment.editDialog.findViewById(id);
    }

    String total() {
        return fragment.binding.sleepCountText.getText().toString();
    }

    @Test
    public void aSleepIsAddedOnTheWheelsEditedAndDeleted() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234573");
        open();
        List<Object> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner. The final check expects 36000, 37800 and 0,
        // which match 10 h, 10 h 30 min and nothing when counted in seconds.
        LiveEventBus.get("EVENT_SLEEP_CHANGE").observeForever(posted::add);

        // a new sleep: 22:30 yesterday to 08:30 today
        fragment.binding.bottomLayout.tvAdd.performClick();
        // The dialog shows asynchronously, so the test waits for its bed date before reading the
        // rise date.
        await(() -> "Yesterday".equals(((TextView) dialog(R.id.tv_bed_date)).getText().toString()));
        assertEquals("Today", ((TextView) dialog(R.id.tv_rise_date)).getText().toString());
        dialog(R.id.tv_add_sleep).performClick();
        // 22:30 to 08:30 the next morning is 10 hours.
        await(() -> "(10h 0min)".equals(total()));
        assertEquals(1, marks());

        // to bed at 22:00 instead
        fragment.binding.sleepRecordList.getChildAt(0).findViewById(R.id.data_layout).performClick();
        // Clicking the row reopens the dialog with the saved times. Setting the bed minute wheel
        // to index 0 then moves 22:30 to 22:00, which makes 10h 30min.
        await(() -> "Today".equals(((TextView) dialog(R.id.tv_rise_date)).getText().toString()));
        ((WheelView<?>) dialog(R.id.bed_min_wheel)).setSelection(0);
        dialog(R.id.tv_add_sleep).performClick();
        await(() -> "(10h 30min)".equals(total()));

        fragment.binding.sleepRecordList.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting the only record shows the empty layout and clears its calendar mark.
        await(() -> fragment.binding.noSleepRecordLayout.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, marks());
        assertEquals(List.of(36000, 37800, 0), posted);
    }

    @Test
    public void theDaysSleepIsListedAndMarkedAndARiseBeforeTheBedtimeIsRefused() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234574");
        // the page's today is the device's; its day runs in Dubai time
        ZonedDateTime rise = LocalDate.now().atTime(6, 0).atZone(ZoneId.of("Asia/Dubai"));
        Map<String, Object> sleep = new HashMap<>();
        // Begins 7 hours before the 06:00 rise, at 23:00 the night before.
        sleep.put("beginTime", rise.minusHours(7).toInstant().toEpochMilli());
        sleep.put("endTime", rise.toInstant().toEpochMilli());
        sleep.put("timeZone", "Asia/Dubai");
        RequestManager.api().addSleep(sleep).blockingFirst();
        open();
        // Waits for the total and the calendar mark together.
        await(() -> "(7h 0min)".equals(total()) && marks() == 1);
        // the row's time and length stand apart; Records, Add and Statistics share the bar on screen
        View row = fragment.binding.sleepRecordList.getChildAt(0);
        // The length text must start to the right of where the time text ends, so the two don't
        // overlap.
        assertTrue(row.findViewById(R.id.tv_sleep_data).getLeft() > row.findViewById(R.id.tv_sleep_time).getRight());
        View stats = fragment.binding.bottomLayout.statisticLayout;
        // The statistics entry has a width and ends inside the bottom bar.
        assertTrue(stats.getWidth() > 0 && stats.getRight() <= fragment.binding.bottomLayout.getRoot().getWidth());
        assertEquals("Add", fragment.binding.bottomLayout.tvAdd.getText().toString());

        fragment.binding.bottomLayout.tvAdd.performClick();
        // up at 21:00 yesterday, before going to bed at 22:30
        ((WheelView<?>) dialog(R.id.rise_hour_wheel)).setSelection(1);
        dialog(R.id.tv_add_sleep).performClick();
        // Confirming with the rise before the bedtime shows this toast and adds nothing, so the
        // list still holds only the seeded night.
        assertEquals("The end time must be later than the start time, please choose again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, fragment.sleepRecords.size());

        // this month a year ago: "today" leads back here
        for (int i = 0; i < 13; i++) fragment.binding.leftButton.performClick();
        // Thirteen steps back and then one forward land 12 months back. Today is enabled there
        // because the shown month is not the current one.
        fragment.binding.rightButton.performClick();
        assertTrue(fragment.binding.todayText.isEnabled());
    }
}
