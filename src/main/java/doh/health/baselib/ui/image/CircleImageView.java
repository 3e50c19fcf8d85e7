/*
 * Clips an image view to an oval through its outline and, after setSelect(true), strokes a ring
 * inside that oval once the image is drawn. CENTER_CROP fills the whole square before clipping, so
 * no empty corners show.
 */
package doh.health.baselib.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a circle; a selected one is drawn with a ring.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping to the outline, the oval provider would shape only the shadow and not
        // the drawn image.
        setClipToOutline(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.rgb(0x25, 0xC7, 0xA0));
        // Stroke width is 2 dp in pixels, e.g. 6 px at density 3.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setSelect(boolean isSelected) {
        selected = isSelected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            // The radius shrinks by half the stroke so the whole ring stays inside the clip; a 100
            // px view with a 6 px stroke draws at radius 47.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }
}
