/*
 * Drives the water intake settings page against a local Backend. The test signs in, opens the
 * fragment through the host activity's route, then sets the daily target on a keypad dialog. It
 * then sets the reminder interval and window on wheel pickers, and checks both the screen and what
 * the API returns afterwards. The pick helper works on whichever dialog Robolectric recorded last,
 * so each picker has to be opened by a click just before pick is called.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.healthmodule.ui.fragment.WaterIntakeSettingFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WaterIntakeSettingFragmentTest extends AppTest {
    /**
     * One Backend per test instance: it is started inside the test and stopped in stop after every
     * test.
     */
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void targetAndReminderAreSetAndSaved() throws Exception {
        // Points the app's API at the port that backend.start(0) returns; this must come before
        // signIn, whose requests go through RequestManager.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234570");
        HealthHostActivity activity = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        WaterIntakeSettingFragment fragment = (WaterIntakeSettingFragment) activity.open("al://app/health/WaterIntakeSettingFragment");
        // The first load is asynchronous, so await polls until the default target of 2000 appears.
        await(() -> "2000".equals(fragment.binding.tvSetData.getText().toString()));
        // a new account's reminder: every two hours from 08:00 to 22:00
        assertEquals("2.0h", fragment.binding.tvRemindInterval.getText().toString());
        assertEquals("08:00-22:00", fragment.binding.tvRemindTime.getText().toString());
        Object[] posted = new Object[1];
        // Subscribes before OK is tapped so the change event is caught; posted is a one-slot array
        // because the lambda may only write through an effectively final variable.
        LiveEventBus.get("EVENT_WATER_INTAKE_CONFIG_CHANGE").observeForever(value -> posted[0] = value);

        fragment.binding.setDataLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a zero amount leaves OK disabled
        dialog.findViewById(R.id.tv_zero).performClick();
        assertFalse(dialog.findViewById(R.id.tv_ok).isEnabled());
        // Delete clears the zero typed above, then the keys build the amount: "0" → "" → "2" →
        // "25" → "2500".
        for (int key : new int[] {R.id.iv_delete_text, R.id.tv_two, R.id.tv_five, R.id.tv_zero_double}) {
            dialog.findViewById(key).performClick();
        }
        assertEquals("2500", ((TextView) dialog.findViewById(R.id.tv_health_set_data)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // Waiting for the event means the save has finished before the config is read back through
        // the API.
        await(() -> posted[0] != null);
        assertEquals("2500", fragment.binding.tvSetData.getText().toString());
        assertEquals(2500, RequestManager.api().getWaterIntakeConfig(new HashMap<>()).blockingFirst().response.dailySetting);

        // the reminder's interval and window are picked on wheels
        fragment.binding.remindIntervalLayout.performClick();
        // Position 0 of the interval wheel is expected to show 0.5h.
        pick(0);
        await(() -> "0.5h".equals(fragment.binding.tvRemindInterval.getText().toString()));
        fragment.binding.remindTimeLayout.performClick();
        // Four wheels in order: begin hour, begin minute, end hour, end minute; the assertion
        // below expects 7, 30, 21, 0 to read 07:30-21:00.
        pick(7, 30, 21, 0);
        await(() -> "07:30-21:00".equals(fragment.binding.tvRemindTime.getText().toString()));
        WaterIntakeConfigBean saved = RequestManager.api().getWaterIntakeConfig(new HashMap<>()).blockingFirst().response;
        // A delta of 0 demands an exact float, which works because 0.5 is exactly representable.
        assertEquals(0.5f, saved.remindInterVal, 0);
        assertEquals("07:30", saved.remindBegin);
        assertEquals("21:00", saved.remindEnd);
        // saved with the rest of the config
        assertEquals(2500, saved.dailySetting);
    }

    /** Turns the wheels of the shown picker to the positions and taps OK. */
    static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel row is taken as the first child of OK's parent, so this depends on the picker
        // layout keeping the wheels first in that container.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.tv_ok).getParent()).getChildAt(0);
        // Positions are applied to the wheels left to right, one per wheel.
        for (int i = 0; i < positions.length; i++) ((WheelView<?>) wheels.getChildAt(i)).setSelection(positions[i]);
        dialog.findViewById(R.id.tv_ok).performClick();
    }
}
