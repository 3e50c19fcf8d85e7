/*
 * Shows an animated green corner-bracket frame around a touched point and sends that point to a
 * legacy android.hardware.Camera as its focus and metering area. A touch goes through
 * setTouchFoucusRect, which builds a 200-pixel square, stores it for drawing and passes it to
 * doTouchFocus. That call maps the square into the camera's area space in applyFocusArea, then
 * starts autofocus. Call setPreviewOrientation before a touch so the mapping matches the preview,
 * and call disDrawTouchFocusRect to hide the frame.
 */
package doh.health.baselib.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Collections;
import java.util.List;

/**
 * 显示聚焦效果的View
 */
public class OverCameraView extends AppCompatImageView {

    private Context context;
    private Paint touchFocusPaint;
    private Rect touchFocusRect;
    /**
     * Gap in pixels between the focus square and its brackets. It drops by one each frame from 30,
     * so the brackets close in on the square.
     */
    private int start = 30;
    // The preview's display orientation and front-camera mirroring, to map a touch into the
    // camera's focus-area coordinates.
    private int previewOrientation;
    private boolean previewMirrored;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        touchFocusPaint = new Paint();
        touchFocusPaint.setColor(Color.GREEN);
        touchFocusPaint.setStyle(Paint.Style.STROKE);
        touchFocusPaint.setStrokeWidth(3);
    }

    /**
     * 绘制聚焦框
     */
    private void drawTouchFocusRect(Canvas canvas) {
        // Nothing is drawn until a touch sets the square. Each corner is two bars 2 pixels thick
        // and 22 pixels long.
        if (touchFocusRect != null) {
            //左下角的横线
            canvas.drawRect(touchFocusRect.left - start - 2, touchFocusRect.bottom + start, touchFocusRect.left - start + 20, touchFocusRect.bottom + start + 2, touchFocusPaint);
            //左下角的竖线
            canvas.drawRect(touchFocusRect.left - start - 2, touchFocusRect.bottom + start - 20, touchFocusRect.left - start, touchFocusRect.bottom + start, touchFocusPaint);

            //左上角的横线
            canvas.drawRect(touchFocusRect.left - start - 2, touchFocusRect.top - start - 2, touchFocusRect.left - start + 20, touchFocusRect.top - start, touchFocusPaint);
            //左上角的竖线
            canvas.drawRect(touchFocusRect.left - start - 2, touchFocusRect.top - start, touchFocusRect.left - start, touchFocusRect.top - start + 20, touchFocusPaint);

            //右上角的横线
            canvas.drawRect(touchFocusRect.right + start - 20, touchFocusRect.top - start - 2, touchFocusRect.right + start + 2, touchFocusRect.top - start, touchFocusPaint);
            //右上角的竖线
            canvas.drawRect(touchFocusRect.right + start, touchFocusRect.top - start, touchFocusRect.right + start + 2, touchFocusRect.top - start + 20, touchFocusPaint);

            //右下角的横线
            canvas.drawRect(touchFocusRect.right + start - 20, touchFocusRect.bottom + start, touchFocusRect.right + start + 2, touchFocusRect.bottom + start + 2, touchFocusPaint);
            //右下角的竖线
            canvas.drawRect(touchFocusRect.right + start, touchFocusRect.bottom + start - 20, touchFocusRect.right + start + 2, touchFocusRect.bottom + start, touchFocusPaint);

            // Each frame asks for another redraw until the gap reaches 0. It then resets to 30
            // without invalidating, so the next redraw from elsewhere replays the animation.
            if (start > 0) {
                start--;
                postInvalidate();
            } else {
                start = 30;
            }
        }
    }

    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        postInvalidate();
    }

    /**
     * Any exception from setting the area or from autoFocus is still reported to the callback
     * once, with success false.
     */
    public void doTouchFocus(Camera camera, Camera.AutoFocusCallback autoFocusCallback, Rect rect) {
        try {
            applyFocusArea(camera, rect);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            if (autoFocusCallback != null) {
                autoFocusCallback.onAutoFocus(false, camera);
            }
        }
    }

    private void applyFocusArea(Camera camera, Rect rect) {
        // With no layout yet, the view size is zero and no area can be mapped. The camera's
        // current areas are then left as they are.
        if (rect == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The camera's focus area runs from -1000 to 1000 in sensor coordinates, before the
        // display rotation and the front camera's mirroring: undo both.
        Matrix matrix = new Matrix();
        matrix.setScale(previewMirrored ? -1 : 1, 1);
        matrix.postRotate(previewOrientation);
        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return;
        }
        RectF mapped = new RectF(rect);
        inverse.mapRect(mapped);
        // A touch near an edge can map past ±1000, so each side is clamped to the range that
        // Camera.Area accepts.
        Rect area = new Rect(
                toAreaCoord(mapped.left),
                toAreaCoord(mapped.top),
                toAreaCoord(mapped.right),
                toAreaCoord(mapped.bottom));
        try {
            Camera.Parameters parameters = camera.getParameters();
            // 1000 is the highest weight Camera.Area allows. The same single area serves both
            // focus and metering.
            List<Camera.Area> areas = Collections.singletonList(new Camera.Area(area, 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // The camera keeps its default focus area.
        }
    }

    /**
     * Rounds, then clamps. For example, 1203.6 becomes 1000 and -0.4 becomes 0.
     */
    private int toAreaCoord(float value) {
        return Math.max(-1000, Math.min(1000, Math.round(value)));
    }

    /**
     * The display orientation set on the camera and whether the preview is mirrored (front
     * camera), used to map a touch to the camera's focus area.
     */
    public void setPreviewOrientation(int degrees, boolean mirrored) {
        previewOrientation = degrees;
        previewMirrored = mirrored;
    }

    //画焦点框
    @Override
    public void onDraw(Canvas canvas) {
        // The brackets are drawn before super.onDraw, so any drawable set on this view paints over
        // them.
        drawTouchFocusRect(canvas);
        super.onDraw(canvas);
    }

    //设置聚焦区域
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        // The square is centred on the touch and may run off the view. For example, a touch at
        // (50,80) gives (-50,-20,150,180).
        int left = (int) (x - 100);
        int top = (int) (y - 100);
        int right = (int) (x + 100);
        int bottom = (int) (y + 100);

        // The same square is used for drawing and for focusing. The gap is not reset here, so an
        // animation already running carries on from its current value.
        touchFocusRect = new Rect(left, top, right, bottom);
        doTouchFocus(camera, autoFocusCallback, touchFocusRect);//传入到Camera做触摸聚焦
        postInvalidate();
    }

}
