/*
 * Checks that a sport target chosen on the setting screen shows both there and on the health
 * dashboard beneath it on the same stack. A zero entry keeps OK disabled, and then 3 is confirmed.
 */
package doh.health.healthmodule;

import static doh.health.healthmodule.HealthFragmentTest.await;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doh.health.baselib.R;
import doh.health.healthmodule.ui.fragment.HealthFragment;
import doh.health.healthmodule.ui.fragment.SportTimeSettingFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SportTimeSettingFragmentTest extends AppTest {
    final Backend backend = new Backend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void newSportTargetReachesTheDashboard() throws Exception {
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
        HealthFragmentTest.signIn(backend, "501234571");
        HealthHostActivity activity = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        HealthFragment health = (HealthFragment) activity.open("al://app/health/HealthFragment");
        // The dashboard loads its data before the setting screen goes on top of it.
        await(() -> health.getPageData() != null);
        SportTimeSettingFragment fragment = (SportTimeSettingFragment) activity.open("al://app/health/SportTimeSettingFragment");
        // A new account starts with a target of 0.
        await(() -> "0".equals(fragment.binding.tvSetData.getText().toString()));

        fragment.binding.setDataLayout.performClick();
        // The keypad opened by the row tap is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a zero target leaves OK disabled
        dialog.findViewById(R.id.tv_zero).performClick();
        assertFalse(dialog.findViewById(R.id.tv_ok).isEnabled());
        dialog.findViewById(R.id.tv_three).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        await(() -> "3".equals(fragment.binding.tvSetData.getText().toString()));
        // The new target also reaches the dashboard still open below.
        await(() -> "3".equals(health.healthBinding.healthRecord.tvSportTimeTarget.getText().toString()));
    }
}
