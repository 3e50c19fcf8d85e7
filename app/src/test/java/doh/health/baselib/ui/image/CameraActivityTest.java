/*
 * Runs CameraActivity against a back camera registered for both the legacy Camera API and camera2.
 * The test then checks what the take, commit and close buttons report through the static fields of
 * CaptureHolder and through the activity's result. Setup fires surfaceCreated on every callback of
 * the preview SurfaceView's fake holder, so the activity sees a ready surface before any button is
 * pressed.
 */
package doh.health.baselib.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import common.CaptureHolder;
import doh.health.baselib.R;
import doh.health.shield.AppTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest extends AppTest {
    private CameraActivity activity;

    /** The phone's back camera (a device). */
    @Before
    public void openOnAPhoneWithACamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0, facing back, for lookups through the legacy Camera API.
        ShadowCamera.addCameraInfo(0, info);
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // The same camera as id "0" in the camera2 manager, with default characteristics.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            // Runs after setup() because the callbacks are registered while the activity is being
            // created.
            callback.surfaceCreated(surface.getHolder());
        }
    }

    @Test
    public void photoIsShownThenCommittedThroughCaptureHolder() {
        activity.findViewById(R.id.camera_take).performClick();
        // Idling the main looper lets the capture's posted work run, after which the preview
        // layout is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_layout).getVisibility());
        // Commit stores the photo in CaptureHolder with resultType 1, sets RESULT_OK and finishes.
        activity.findViewById(R.id.commit).performClick();
        assertEquals(1, CaptureHolder.resultType);
        assertNotNull(CaptureHolder.photoData);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingReportsNoCapture() {
        // Preset to 1 so the test shows that closing actively resets it to 0 and does not merely
        // leave a default.
        CaptureHolder.resultType = 1;
        activity.findViewById(R.id.close).performClick();
        assertEquals(0, CaptureHolder.resultType);
        assertTrue(activity.isFinishing());
    }
}
