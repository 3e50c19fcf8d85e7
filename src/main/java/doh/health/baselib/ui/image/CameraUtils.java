package doh.health.baselib.ui.image;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/** Picks the camera's picture size for the screen. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /**
     * The largest supported picture size whose aspect ratio is nearest the screen's (the long side
     * over the short side), or the current size when the camera lists none.
     */
    public static Point findBestPictureSizeValue(Camera.Parameters params, Point screen) {
        List<Camera.Size> sizes = params.getSupportedPictureSizes();
        Camera.Size current = params.getPictureSize();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(current.width, current.height);
        }
        double target = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            double diff = Math.abs(ratio - target);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return new Point(best.width, best.height);
    }
}
