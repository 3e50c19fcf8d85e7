/*
 * Checks the sport log screen inside MainActivity against a local backend. A session is added
 * through the type list and the time dialog, refused when it ends before it starts, edited, and
 * deleted, and then the menu leads to the target setting. Totals are checked on the screen and,
 * after the delete, on the backend itself.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.healthmodule.ui.fragment.SportTimeFragment;
import doh.health.healthmodule.ui.fragment.SportTimeSettingFragment;
import doh.health.shield.AppTest;
import doh.health.shield.ui.activity.main.MainActivity;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SportTimeFragmentTest extends AppTest {
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Polls until a showing dialog holds the view id, then returns that dialog; if several match,
     * the last one in the shown list wins. The one-slot array lets the lambda set the result.
     */
    static Dialog dialogWith(int id) throws InterruptedException {
        Dialog[] shown = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) shown[0] = d;
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Sets the time dialog's wheels to start..end ("HH", "mm") and confirms. */
    static void submit(Dialog dialog, int startHour, int startMinute, int endHour, int endMinute) {
        ((WheelView) dialog.findViewById(R.id.start_hour_wheel)).setSelection(startHour);
        ((WheelView) dialog.findViewById(R.id.start_min_wheel)).setSelection(startMinute);
        ((WheelView) dialog.findViewById(R.id.end_hour_wheel)).setSelection(endHour);
        ((WheelView) dialog.findViewById(R.id.end_min_wheel)).setSelection(endMinute);
        // Confirms with whatever the four wheels now hold.
        dialog.findViewById(R.id.tv_add_sport).performClick();
    }

    /**
     * Asks the backend for sessions from time 0, blocking until the reply comes, to check what it
     * still stores.
     */
    static List<?> sessions() {
        Map<String, Object> range = new HashMap<>();
        range.put("startTime", 0L);
        return RequestManager.api().getSportTimeByDay(range).blockingFirst().response.list;
    }

    @Test
    public void aSessionIsAddedEditedAndDeleted() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234581");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SportTimeFragment fragment = HealthHabitFragmentTest.open(activity, "al://app/health/SportTimeFragment", SportTimeFragment.class);
        await(() -> "(0min)".equals(fragment.binding.sportCount.getText().toString()));

        fragment.binding.bottomLayout.tvAdd.performClick();
        RecyclerView types = dialogWith(R.id.rv_sport_type).findViewById(R.id.rv_sport_type);
        // Measuring and laying the list out by hand binds its rows, so getChildAt(1) exists; that
        // row is the Running type checked later.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        types.getChildAt(1).performClick();
        Dialog time = dialogWith(R.id.tv_add_sport);
        // an end before the start is refused with a tip
        submit(time, 1, 30, 1, 0);
        assertEquals(activity.getString(R.string.string_re_edit_sleep_time_tip), ShadowToast.getTextOfLatestToast());
        // 01:00 to 01:30 on the same dialog is accepted, giving 30 minutes.
        submit(time, 1, 0, 1, 30);
        await(() -> "(30min)".equals(fragment.binding.sportCount.getText().toString()));
        SportTimeItemDataBean saved = (SportTimeItemDataBean) fragment.sportItems.get(0);
        assertEquals("Running", saved.type);

        RecyclerView rows = fragment.binding.sportRecordList;
        rows.getChildAt(0).findViewById(R.id.data_layout).performClick();
        // Clicking the row reopens the dialog for that session, and 01:00 to 02:00 makes 1 hour.
        submit(dialogWith(R.id.tv_add_sport), 1, 0, 2, 0);
        await(() -> "(1h 0min)".equals(fragment.binding.sportCount.getText().toString()));

        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        await(() -> fragment.sportItems.isEmpty());
        assertEquals(View.VISIBLE, fragment.binding.noSportRecord.getRoot().getVisibility());
        // The delete reached the backend, not only the list on screen.
        assertTrue(sessions().isEmpty());

        // the menu opens the sport target
        fragment.requireView().findViewById(R.id.actionbar_image_menu0).performClick();
        await(() -> activity.getMFragmentManager().getCurrentFragment() instanceof SportTimeSettingFragment);
    }
}
