/*
 * Draws the same rounded rectangle twice: first with a paint that carries a shadow layer, then
 * with a plain fill on top, so only the shadow spreading past it shows. setShadowDrawable turns on
 * the software layer that a shadow layer on shapes needs and sets this drawable; the other
 * overload drops the layer type and sets the given background.
 */
package doh.health.baselib.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view background of a rounded rectangle in one colour with a soft shadow around it (offset by
 * dx, dy); the shadow needs the view drawn in software.
 */
public class ShadowDrawable extends Drawable {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float shadowRadius;
    private final float dx;
    private final float dy;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, float radius, int shadowColor, float shadowRadius, float dx, float dy) {
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.dx = dx;
        this.dy = dy;
        bgPaint.setColor(bgColor);
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
    }

    /** Gives the view the shadowed background. */
    public static void setShadowDrawable(View view, int bgColor, float radius, int shadowColor, float shadowRadius, float dx, float dy) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColor, radius, shadowColor, shadowRadius, dx, dy));
    }

    /** Puts back a plain background. */
    public static void setShadowDrawable(View view, Drawable background) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setBackground(background);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The shape is inset by shadowRadius on each side so the blur fits in bounds, then moved
        // against the offset so the shadow lands inside. For example, bounds 0..100 with
        // shadowRadius 10 and dx 4 give left 6 and right 86, and the shadow then spans roughly
        // 0..100.
        rect.set(bounds.left + shadowRadius - dx, bounds.top + shadowRadius - dy,
                bounds.right - shadowRadius - dx, bounds.bottom - shadowRadius - dy);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, shadowPaint);
        // The fill covers the shape's copy under the shadow, leaving only the offset, blurred
        // edge.
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
