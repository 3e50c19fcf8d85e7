/*
 * Runs a frame-by-frame decode loop over the camera preview, driven by messages on the main
 * looper. requestFrame arms a one-shot preview callback, and that callback passes the frame to
 * decode through ThreadUtils.execute. decode posts decode_succeeded or restart_preview back to
 * this handler. A success arms no new frame, so the loop pauses until the screen sends
 * restart_preview. quitSynchronously ends the loop.
 */
package doh.health.baselib.utils.zxing.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import camera.CameraManager2;
import decoding.ZxingDecodeHints;
import doh.health.baselib.R;
import doh.health.baselib.ui.qrcode.ScanBaseActivity;
import permission.ThreadUtils;

/**
 * Decodes the live preview: one frame at a time is read in the background with ZXing; a found
 * code reaches the screen as decode_succeeded, otherwise the next frame is asked for
 * (restart_preview, also sent by the screen to resume).
 */
public class CaptureHandler extends Handler {
    private final ScanBaseActivity activity;
    private final CameraManager2 cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureHandler(ScanBaseActivity activity, String charset, CameraManager2 cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Copies the shared hints, so adding the charset leaves ZxingDecodeHints.HINTS unchanged;
        // decodeWithState then reuses these hints for every frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(ZxingDecodeHints.HINTS);
        hints.put(DecodeHintType.CHARACTER_SET, charset);
        reader.setHints(hints);
        // Starts the loop at once, so cameraManager.openCamera has to be set before construction.
        // Otherwise nothing runs until a restart_preview arrives.
        requestFrame();
    }

    @Override
    public void handleMessage(Message msg) {
        // A decode still running when quitSynchronously is called posts its message anyway; this
        // check drops it.
        if (!running) {
            return;
        }
        if (msg.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) msg.obj, null, 1f);
        } else if (msg.what == R.id.restart_preview) {
            requestFrame();
        }
    }

    private void requestFrame() {
        if (!running || cameraManager.openCamera == null) {
            return;
        }
        Camera camera = cameraManager.openCamera.camera;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            ThreadUtils.execute(() -> decode(data, size.width, size.height));
        });
    }

    private void decode(byte[] data, int width, int height) {
        try {
            // Treats the first width×height bytes as luminance, uncropped and not mirrored; a
            // 1280×720 preview uses 921,600 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } catch (ReaderException | IllegalArgumentException e) {
            // A frame with no readable code, or one that raises IllegalArgumentException, just
            // arms the next frame.
            sendEmptyMessage(R.id.restart_preview);
        } finally {
            // Runs after every attempt, whether a code was found or not.
            reader.reset();
        }
    }

    /**
     * Does not wait for a decode already in progress.
     */
    public void quitSynchronously() {
        running = false;
        if (cameraManager.openCamera != null) {
            cameraManager.openCamera.camera.setOneShotPreviewCallback(null);
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.restart_preview);
    }
}
