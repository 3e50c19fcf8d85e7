/*
 * Exercises ScanActivity's QR reading with Robolectric's native graphics, so real bitmap pixels
 * can be drawn, compressed and read back. Setup grants the camera and image permissions, reports a
 * flash, registers a camera, turns animations off and fires surfaceCreated so the camera opens.
 * Codes reach the activity in two ways: a PNG returned as a gallery result, or a synthetic frame
 * pushed through the shadow camera's preview callback. Results arrive asynchronously, so waitFor
 * alternates real sleeps with main-looper idles until a started activity, toast or dialog appears.
 */
package doh.health.baselib.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import doh.health.baselib.R;
import doh.health.baselib.imagepicker.bean.MediaItem;
import doh.health.shield.AppTest;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest extends AppTest {
    /**
     * The code text the tests expect to be accepted and passed on unchanged in the RESULT extra.
     */
    private static final String PASS = "https://go.healthpass.example/p/42";
    private ScanActivity activity;

    /** A phone with a back camera and a torch; the user has let the app use both and the photos. */
    @Before
    public void openScanner() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission request interrupts setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The torch button relies on this feature being reported; torchTogglesOnAndOff depends on
        // it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // A zero duration scale makes animations finish at once, so they add no delay to the
        // scans.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f)); // animations off, as in the developer settings
        activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.preview_view);
        // Iterates over a copy, so a callback that changes the holder's callback list during
        // surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private static Bitmap qr(String text, int width, int height) throws Exception {
        // The matrix is scaled to the requested size, and each set cell becomes opaque black while
        // every other cell becomes opaque white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    /** The camera's next preview frame shows the code (its luminance plane is all ZXing reads). */
    private void showToCamera(String text) throws Exception {
        // The Camera the activity's cameraManager opened during setup.
        Camera camera = activity.cameraManager.openCamera.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap frame = qr(text, size.width, size.height);
        // A YUV 4:2:0 buffer is width*height luminance bytes followed by half as many chroma
        // bytes. For example, a 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // The low byte of an ARGB pixel is its blue channel, which for pure black or white
            // equals the luminance, 0x00 or 0xFF. The chroma bytes are left at zero.
            yuv[i] = (byte) (frame.getPixel(i % size.width, i / size.width) & 0xFF);
        }
        // Delivers the buffer to the preview callback the activity registered, as if the camera
        // had produced the frame.
        shadowOf(camera).invokePreviewCallback(yuv);
    }

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds in all, idling the main looper
     * after each sleep so posted results are delivered. It returns null if nothing appears in that
     * time.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T found = value.get();
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            found = value.get();
        }
        return found;
    }

    @Test
    public void galleryImageOfAPassOpensItsResult() throws Exception {
        File file = File.createTempFile("pass", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr(PASS, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album icon starts a picker for a result.
        activity.findViewById(R.id.iv_album).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker launch is also recorded as a started activity. Consuming it here means the
        // later getNextStartedActivity call returns the result screen and not the picker.
        shadowOf(activity).getNextStartedActivity(); // the picker
        ArrayList<MediaItem> picked = new ArrayList<>(List.of(new MediaItem(file.getPath(), "pass.png")));
        // The picked image comes back as a "select_items" list holding one MediaItem that points
        // at the temporary PNG.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_items", picked));
        Intent opened = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        // A decoded pass opens ScanResultActivity with the decoded text under RESULT.
        assertEquals(ScanResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PASS, opened.getStringExtra(ScanActivity.RESULT));
    }

    @Test
    public void liveCodesOpenTheResultOrTellWhatIsWrong() throws Exception {
        // A code on a different host is rejected with the invalid-code toast.
        showToCamera("https://elsewhere.example/p/42");
        waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.string_invalid_qrcode), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // scanning resumes

        // This code is answered with the update-needed dialog instead of a toast. That dialog is
        // found by its content text.
        showToCamera("RUE2RDRDMDE5OTpxci1hZG1pbi1yZWFkZXIxOjAwMDdDMUJBOEU4Q0IyOUQwNjg1RkJDRkMzMDdDMjc4:7");
        String update = activity.getString(R.string.string_qrcode_is_old_need_update);
        // Searches every dialog shown so far for one that is still showing the update text.
        Dialog shown = waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.findViewById(R.id.content_text_common_dialog);
                if (d.isShowing() && text != null && update.contentEquals(text.getText())) return d;
            }
            return null;
        });
        shown.dismiss();
        // After dismissing, one second of looper time lets scanning resume before the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The accepted code finally opens the result screen with the same text.
        showToCamera(PASS);
        Intent opened = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PASS, opened.getStringExtra(ScanActivity.RESULT));
    }

    @Test
    public void torchTogglesOnAndOff() {
        Camera camera = activity.cameraManager.openCamera.camera;
        // The first tap switches the flash to torch mode, and the second switches it off.
        activity.findViewById(R.id.iv_flashlight).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        activity.findViewById(R.id.iv_flashlight).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }
}
