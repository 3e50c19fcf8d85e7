package doh.health.baselib.ui.qrcode;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.utils.zxing.decode.CaptureHandler;

import utils.DensityUtil;

import camera.CameraManager2;

import device.CameraHolder;

/**
 * Base for scan screens. The camera manager and decode handler are public fields that the subclass
 * creates, clears and releases.
 */
public abstract class ScanBaseActivity extends ALBaseActivity<ScanContact.IScanView, ScanPresenter> implements ScanContact.IScanView {
    public CameraManager2 cameraManager;
    public CaptureHandler handler;

    /**
     * Delay before the preview is restarted, in ms.
     */
    public static final long BULK_MODE_SCAN_DELAY_MS = 1000L;

    /**
     * Result code when the camera permission is denied.
     */
    public static final int RESULT_DENY = 100;

    /**
     * Result code when the camera permission can no longer be requested and the user cancels the settings dialog.
     */
    public static final int RESULT_ALWAYS_DENY = 101;


    /**
     * Computes a preview size for the screen size, scaled up to avoid black borders.
     */
    public static Camera.Size getBestPreviewSize(@NonNull Camera camera) {
        // Uses the full screen size, not the surface view's measured size.
        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        return getBestPreviewSize(camera, screenWidth, screenHeight);
    }

    /**
     * This returns the camera's own Size object with its fields overwritten. Camera parameters are
     * not changed, because setParameters is never called. Example: a 1920x1080 preview has ratio
     * 1.778. In a 1080x2340 view, 2340 / 1.778 gives 1316, so the result is 1579x2808 after the
     * 1.2 enlargement.
     */
    public static Camera.Size getBestPreviewSize(@NonNull Camera camera, int parentViewWidth, int parentViewHeight) {
        final double LIMIT_RATE = 1.2;
        float surfaceWidth = (float) parentViewWidth;
        float surfaceHeight = (float) parentViewHeight;
        Camera.Size optimalPreviewSize = camera.getParameters().getPreviewSize();
        // the ratio of "w / h"
        float cameraActualRatio = (float) optimalPreviewSize.width / (float) optimalPreviewSize.height;
        float scaledWidth = surfaceHeight / cameraActualRatio;
        // Example: in a 1080x1600 view, 1600 / 1.778 gives 900, which is under 1080. The height
        // becomes 1080 * 1.778 = 1920, so the result is 1296x2304.
        if (scaledWidth < surfaceWidth) {
            // Too narrow for the view: scale the height from the view width instead
            surfaceHeight = surfaceWidth * cameraActualRatio;
            scaledWidth = surfaceWidth;
        }
        // set size to prevent black border
        optimalPreviewSize.width = (int) (scaledWidth * LIMIT_RATE);
        optimalPreviewSize.height = (int) (surfaceHeight * LIMIT_RATE);
        return optimalPreviewSize;
    }

    public CameraManager2 getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * A valid barcode has been found.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcode     A bitmap of the scanned barcode, may be null.
     * @param scaleFactor Scale factor of the barcode bitmap.
     */
    public abstract void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    /**
     * Set surfaceView height and width depending on the
     * preview size from cameraManager
     *
     * @param cameraManager, the camera manager
     * @param surfaceView, the surface view to set height/width
     */
    public void setBestPreviewSize(CameraManager2 cameraManager, SurfaceView surfaceView) {
        CameraHolder cameraHolder = cameraManager.openCamera;
        if (cameraHolder == null) {
            return;
        }
        Camera.Size bestSize = getBestPreviewSize(cameraHolder.camera);

        // When a size is found, the surface view is resized to it, which can make the view larger
        // than the screen.
        if (bestSize != null) {
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.height = bestSize.height;
            layoutParams.width = bestSize.width;
            surfaceView.setLayoutParams(layoutParams);
        }
    }
}
