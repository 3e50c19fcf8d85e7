/*
 * Pinch zoom built on ScaleGestureDetector and the image matrix. On the first multi-touch event it
 * saves the current scale type, copies the current image matrix and switches to MATRIX. Each scale
 * step then adds onto that matrix around the focal point. Single-finger events get the normal
 * image view handling.
 */
package doh.health.baselib.ui.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be pinched to zoom in (up to three times) and back, unless zooming is off.
 */
public class PhotoView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable = true;
    private float scale = 1f;
    private ScaleType fitType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running scale is clamped to 1..3 and only the ratio is applied; at 2.5 a
                // factor of 1.5 would reach 3.75, so 3 / 2.5 = 1.2 is posted.
                float next = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                zoom.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            // Turning zoom off drops the matrix and brings back the scale type saved when the
            // pinch began.
            zoom.reset();
            scale = 1f;
            setImageMatrix(zoom);
            if (fitType != null) {
                setScaleType(fitType);
                fitType = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable && event.getPointerCount() > 1) {
            if (getScaleType() != ScaleType.MATRIX) {
                fitType = getScaleType();
                zoom.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            return scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
