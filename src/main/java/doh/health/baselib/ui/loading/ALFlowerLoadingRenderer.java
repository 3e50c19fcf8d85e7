/*
 * Rotates a drawable around the centre of the bounds. The drawable is turned into a bitmap once,
 * at construction. computeRender maps progress from 0 to 1 onto 0 to 360 degrees, and draw paints
 * the whole bitmap scaled into the bounds at that angle, with one full turn every 2000 ms as
 * reported by getDuration. Alpha and the color filter go to the paint, while setColor and reset do
 * nothing.
 */
package doh.health.baselib.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

import utils.AppContext;

import image.DrawableUtil;

class ALFlowerLoadingRenderer extends ALLoadingRenderer {

    private final Paint mPaint = new Paint();
    private final Rect src = new Rect();
    private float angleRotate;
    private Bitmap bitmap;

    public ALFlowerLoadingRenderer() {
        init();
    }

    private void init() {
        // The bitmap is loaded through the application context, so the renderer needs no Context
        // argument.
        bitmap = DrawableUtil.toBitmap(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ic_icons_general_loading_16_dark));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        addRenderListener(mAnimatorListener);
    }

    @Override
    public void reset() {
    }

    @Override
    public void computeRender(float renderProgress) {
        angleRotate = renderProgress * 360;
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring afterwards keeps the rotation from affecting anything drawn later on the same
        // canvas.
        canvas.save();
        canvas.rotate(angleRotate, bounds.centerX(), bounds.centerY());
        // Because src covers the whole bitmap, drawBitmap scales it to fill the bounds and
        // stretches it if the aspect ratios differ.
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, bounds, mPaint);

        canvas.restore();
    }

    @Override
    public long getDuration() {
        return 2000;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * The bitmap keeps its own colors, so tinting is possible only through setColorFilter.
     */
    @Override
    public void setColor(int color) {
    }

    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };
}
