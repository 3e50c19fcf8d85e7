/*
 * Checks the overlay permission flow. While the overlay app-op is ignored, FloatActivity.request
 * starts FloatActivity and does not yet call back. Once the op and the overlay setting are both
 * allowed, the activity's result handling reports the grant to the callback passed to request,
 * exactly once.
 */
package com.ellaria.framework.utils.floatwindow;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import u0.PermissionCallbackImpl;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest extends AppTest {
    @Test
    public void callerHearsGrantAfterSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false, null);
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // Denies the overlay permission, so request has to go through the activity instead of
        // granting at once.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        final int[] granted = {0};
        FloatActivity.request(app, 17, new PermissionCallbackImpl() {
            @Override public void onGranted() {
                granted[0]++;
            }
        });
        // The intent that request started is reused to build the activity, so the activity sees
        // the same extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, granted[0]);

        // Grants the permission through the app-op mode and also through the canDrawOverlays
        // setting.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        FloatActivity activity = Robolectric.buildActivity(FloatActivity.class, started).create().get();
        // onActivityResult is called directly with that request code, a result code of 0 and no
        // data. The grant therefore follows from the permission now being allowed, not from the
        // result code.
        activity.onActivityResult(756232212, 0, null);
        assertEquals(1, granted[0]);
    }
}
