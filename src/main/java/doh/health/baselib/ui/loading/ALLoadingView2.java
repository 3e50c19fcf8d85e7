/*
 * Draws a loading bitmap that spins about the view's center. The bitmap is made once from a vector
 * drawable and scaled into the largest centered square that fits the view. An endless
 * ValueAnimator writes the angle into degree on each update and requests a redraw, and draw
 * applies that angle. The animator starts when the view is attached and is cancelled when it is
 * detached.
 */
package doh.health.baselib.ui.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

import drawing.DrawableUtil;

/**
 * Loading view that draws a rotating bitmap.
 */
public class ALLoadingView2 extends View {

    /**
     * Stays null if the drawable cannot be converted, and draw then paints nothing beyond the base
     * view.
     */
    private Bitmap bitmap;
    private Rect rectSrcLoading;
    private Rect rectDesLoading;
    /**
     * The cached bitmap size serves as the source rectangle, so the whole bitmap is always drawn.
     */
    private int widthBitmap;
    private int heightBitmap;
    private Paint paint;

    private ValueAnimator valueAnimator;
    /**
     * The rotation angle in degrees, written by the animator listener and read in draw.
     */
    private float degree;

    public ALLoadingView2(Context context) {
        super(context);
        init();
    }

    public ALLoadingView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ALLoadingView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.svg_loading_primary_300);
        bitmap = DrawableUtil.toBitmap(drawable);

        if (null != bitmap) {
            widthBitmap = bitmap.getWidth();
            heightBitmap = bitmap.getHeight();
        }

        rectSrcLoading = new Rect();
        rectDesLoading = new Rect();

        paint = new Paint();

        // The value runs up to 1000 over 2.5 s and restarts without end; dividing by 1000 gives a
        // 0 to 1 fraction of the cycle.
        valueAnimator = ValueAnimator.ofFloat(1000);
        valueAnimator.setDuration(2500);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Example: a value of 250 gives a process of 0.25 and a degree of 180, which is a
                // quarter of the two turns in one cycle.
                float process = value / 1000;

                // two full turns per animation cycle
                degree = process * 360 * 2;
                postInvalidate();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The base drawing comes first, so the bitmap is painted on top of the background.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (width != 0 && height != 0 && bitmap != null) {
            // The save and restore pair limits the rotation to the bitmap and leaves later drawing
            // unrotated.
            canvas.save();

            canvas.rotate(degree, (float) width / 2, (float) height / 2);

            // Example: a 200 by 100 view gives a 100-pixel square starting at x 50 and y 0, so the
            // destination is (50, 0, 150, 100).
            int desWidthBitmap = Math.min(width, height);
            int startXDesLoading = (width - desWidthBitmap) / 2;
            int startYDesLoading = (height - desWidthBitmap) / 2;

            // The whole bitmap is stretched into the square, so a bitmap that is not square is
            // distorted.
            rectSrcLoading.set(0, 0, widthBitmap, heightBitmap);
            rectDesLoading.set(startXDesLoading, startYDesLoading, desWidthBitmap + startXDesLoading, desWidthBitmap + startYDesLoading);

            canvas.drawBitmap(bitmap, rectSrcLoading, rectDesLoading, paint);

            canvas.restore();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRunning check stops a second attach from restarting a cycle that is already in
        // progress.
        if (valueAnimator != null && !valueAnimator.isRunning()) {
            valueAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (valueAnimator != null) {
            // Cancelling stops the update callbacks while the view is detached; a later attach
            // starts the rotation again from 0.
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
