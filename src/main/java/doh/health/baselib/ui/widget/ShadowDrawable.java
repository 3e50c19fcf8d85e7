package doh.health.baselib.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A rounded background with a soft shadow around it (offset by dx, dy). */
public class ShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int bgColor;
    private final int radius;
    private final int shadowRadius;
    private final int dx;
    private final int dy;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        this.bgColor = bgColor;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.dx = dx;
        this.dy = dy;
        paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
    }

    /** Sets the view's background (drawn in software, which shadows need). */
    public static void setShadowDrawable(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColor, radius, shadowColor, shadowRadius, dx, dy));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds.left + shadowRadius - dx, bounds.top + shadowRadius - dy,
                bounds.right - shadowRadius - dx, bounds.bottom - shadowRadius - dy);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
