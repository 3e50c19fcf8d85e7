/*
 * Checks the water intake screen against a local backend, with a daily goal of 500 and the screen
 * opened by route in HealthHostActivity before each test. The tests add a drink from the quick
 * amounts, edit it up to the goal and delete it; add a drink on another day from the bottom bar;
 * keep a drink that the server has already removed; and save a new amount as a quick choice.
 * Screen text, posted change events and backend data are each checked.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.beans.WaterIntakeQuickBean;
import doh.health.healthmodule.ui.fragment.WaterInTakeFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WaterInTakeFragmentTest extends AppTest {
    final Backend backend = new Backend();
    WaterInTakeFragment fragment;

    @Before
    public void open() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234571");
        AppCache.FeatureFlags.putInt("waterTarget", 500);
        HealthHostActivity activity = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        fragment = (WaterInTakeFragment) activity.open("al://app/health/WaterIntakeFragment");
        // the stand-in's quick amounts 250, 500, 750 and the add entry
        await(() -> fragment.binding.rvQuick.getChildCount() == 4);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * A view in the first record row, usable only while a record is listed.
     */
    View row(int id) {
        return fragment.binding.rvWaterIntakeRecord.getChildAt(0).findViewById(id);
    }

    @Test
    public void aDrinkIsAddedEditedToTheGoalAndDeleted() throws Exception {
        List<Object> changes = new ArrayList<>();
        LiveEventBus.get("EVENT_WATER_INTAKE_CHANGE").observeForever(changes::add);
        fragment.binding.rvQuick.getChildAt(0).performClick();
        await(() -> fragment.binding.rvWaterIntakeRecord.getChildCount() == 1);
        assertEquals("250", fragment.binding.tvWaterIntakeData.getText().toString());
        // 250 of the 500 goal is 50%.
        assertEquals("50%", fragment.binding.tvPercent.getText().toString());

        row(R.id.data_layout).performClick();
        // Keys 5 and then 00 type 500 into the record dialog.
        for (int key : new int[] {R.id.tv_five, R.id.tv_zero_double}) fragment.recordDialog.findViewById(key).performClick();
        fragment.recordDialog.findViewById(R.id.tv_ok).performClick();
        await(() -> "500".equals(fragment.binding.tvWaterIntakeData.getText().toString()));
        assertEquals("100%", fragment.binding.tvPercent.getText().toString());
        // Reaching the goal shows the completed mark.
        assertEquals(View.VISIBLE, fragment.binding.ivComplete2.getVisibility());
        assertEquals("500", ((android.widget.TextView) row(R.id.tv_water_intake_data)).getText().toString());

        row(R.id.tv_delete).performClick();
        await(() -> fragment.binding.noDataLayout.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals("0", fragment.binding.tvWaterIntakeData.getText().toString());
        assertEquals(View.GONE, fragment.binding.ivComplete2.getVisibility());
        // One value per change: +250 for the add, +250 for raising 250 to 500, and -500 for the
        // delete.
        assertEquals(List.of(250, 250, -500), changes);
        // The backend keeps nothing for the day either.
        assertTrue(day().isEmpty());
    }

    @Test
    public void theBottomAddRecordsADrinkOfTheFirstAmountOnTheChosenDay() throws Exception {
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        doh.health.baselib.ui.calendarview.Calendar day = new doh.health.baselib.ui.calendarview.Calendar();
        day.setYear(yesterday.getYear());
        day.setMonth(yesterday.getMonthValue());
        day.setDay(yesterday.getDayOfMonth());
        // Selecting yesterday on the calendar makes it the day that the bottom Add records for.
        fragment.onCalendarSelect(day, true);
        fragment.binding.bottomLayout.tvAdd.performClick();
        assertEquals(fragment.getString(doh.health.healthmodule.R.string.add_record_for_this_day),
                fragment.recordDialog.getTitleView().getText().toString());
        // OK with no keys typed records the first quick amount, 250.
        fragment.recordDialog.findViewById(R.id.tv_ok).performClick();
        await(() -> fragment.binding.rvWaterIntakeRecord.getChildCount() == 1);
        WaterIntakeItemDataBean record = (WaterIntakeItemDataBean) fragment.recordList.get(0);
        assertEquals(250, record.amount);
        // Yesterday is taken in the device's zone and the record's time is read in Dubai's zone;
        // the two must name the same date.
        assertEquals(yesterday, java.time.Instant.ofEpochMilli(record.time).atZone(java.time.ZoneId.of("Asia/Dubai")).toLocalDate());
    }

    @Test
    public void aDrinkAlreadyGoneStaysListedWithTheServersMessage() throws Exception {
        fragment.binding.rvQuick.getChildAt(1).performClick();
        await(() -> fragment.binding.rvWaterIntakeRecord.getChildCount() == 1);
        Map<String, Object> id = new HashMap<>();
        id.put("id", ((WaterIntakeItemDataBean) fragment.recordList.get(0)).id);
        // Removes the drink on the backend without going through the screen, so the screen still
        // lists it.
        RequestManager.api().deleteWaterIntake(id).blockingFirst();

        row(R.id.tv_delete).performClick();
        await(() -> "No such record".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves the row and the 500 total in place.
        assertEquals(1, fragment.recordList.size());
        assertEquals("500", fragment.binding.tvWaterIntakeData.getText().toString());
    }

    @Test
    public void aNewAmountSetAsQuickComesFirstAndIsSaved() throws Exception {
        // Child 3 is the entry after the three amounts, and it opens the dialog for a new amount.
        fragment.binding.rvQuick.getChildAt(3).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Types 300, ticks the set-as-quick box, and then confirms.
        for (int key : new int[] {R.id.tv_three, R.id.tv_zero_double, R.id.iv_chose_status, R.id.tv_ok}) dialog.findViewById(key).performClick();
        // The backend's quick amounts now start with 300, ahead of the earlier three.
        await(() -> List.of(300, 250, 500, 750).equals(RequestManager.api().getWaterIntakeConfig(new HashMap<>()).blockingFirst().response.amountList));
        // the settings are loaded again: the new amount first, no room left for the add entry
        await(() -> fragment.quickList.size() == 4 && ((WaterIntakeQuickBean) fragment.quickList.get(0)).quick);
        assertEquals(300, ((WaterIntakeQuickBean) fragment.quickList.get(0)).value);
    }

    /**
     * The backend's records for the day in Dubai time, requested from start time 0.
     */
    List<?> day() {
        Map<String, Object> range = new HashMap<>();
        range.put("startTime", 0L);
        range.put("timeZone", "Asia/Dubai");
        return RequestManager.api().getWaterIntakeData(range).blockingFirst().response.list;
    }
}
