/*
 * Draws a loading arc that spins over a faint full ring. computeRender turns a progress value from
 * 0 to 1 into the arc's two edge angles, its sweep and a canvas rotation, and draw paints those
 * with one shared Paint. The startDegrees edge moves during the first half of the progress and the
 * endDegrees edge during the second half, both eased by a fast-out-slow-in curve, so the arc
 * stretches and then closes up. On each animation repeat the listener adds MAX_SWIPE_DEGREES to
 * standWaitDegrees, so the next cycle begins where the last one ended, and reset sets these
 * offsets back to zero.
 */
package doh.health.baselib.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import utils.DensityUtil;

class ALCircleALLoadingRenderer extends ALLoadingRenderer {

    private static final int DEFAULT_COLORS = Color.BLUE;
    private static final int DEFAULT_COLORS_BACKGROUND = Color.argb(5, 0, 0, 0);
    private static final int DEFAULT_COLORS_LAYER = Color.argb(20, 0, 0, 0);
    private static final int NUM_POINTS = 5;
    private static final int DEGREE_360 = 360;

    /**
     * Progress below 0.5 drives the start edge, and progress above it drives the end edge.
     */
    private static final float START_TRIM_DURATION_OFFSET = 0.5f;
    private static final float END_TRIM_DURATION_OFFSET = 1.0f;
    private static final float DEFAULT_STROKE_WIDTH = 2.5f;
    private static final float DEFAULT_CENTER_RADIUS = 12.5f;

    private static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

    private final Paint mPaint = new Paint();
    private final RectF mTempBounds = new RectF();

    private float strokeWidth;
    private float layerRadius;

    private float centerRadius;
    private float rotation;

    private int color;
    private int colorBackground;
    private int colorLayer;
    private int alpha = 255;

    private float endDegrees;
    private float startDegrees;
    private float swipeDegrees;
    private float standWaitDegrees;
    private float rotationCount;
    private float strokeInset;
    /**
     * Both values are set in init from NUM_POINTS: 360 / 5 = 72 degrees per step, and 72 * 4 = 288
     * degrees is the furthest either edge travels in one cycle.
     */
    private float MAX_SWIPE_DEGREES;
    private float ONE_SWIPE_DEGREES;

    public ALCircleALLoadingRenderer() {
        init();
    }

    private void init() {
        strokeWidth = DensityUtil.dpToPx(DEFAULT_STROKE_WIDTH);
        centerRadius = DensityUtil.dpToPx(DEFAULT_CENTER_RADIUS);
        // This shadow blur radius of 1 dp reuses the 1.0 constant.
        layerRadius = DensityUtil.dpToPx(END_TRIM_DURATION_OFFSET);
        color = DEFAULT_COLORS;
        colorBackground = DEFAULT_COLORS_BACKGROUND;
        colorLayer = DEFAULT_COLORS_LAYER;
        ONE_SWIPE_DEGREES = (float) DEGREE_360 / NUM_POINTS;
        MAX_SWIPE_DEGREES = (ONE_SWIPE_DEGREES * (NUM_POINTS - 1));
        // This uses the width and height fields of the base class as they are at construction
        // time.
        initStrokeInset(width, height);
        setupPaint();
        addRenderListener(mAnimatorListener);
    }

    /**
     * The inset is half the smaller side minus centerRadius, and never less than half the stroke
     * rounded up, so the stroke is not clipped at the bounds. With a 100 px box and a 25 px radius
     * the inset is 25; with a 5 px stroke the inset is at least ceil(2.5) = 3.
     */
    private void initStrokeInset(float width, float height) {
        float minSize = Math.min(width, height);
        float strokeInset = minSize / 2.0f - centerRadius;
        float minInset = (float) Math.ceil(strokeWidth / 2.0f);
        if (strokeInset < minInset) {
            this.strokeInset = minInset;
        } else {
            this.strokeInset = strokeInset;
        }
    }

    private void resetOriginals() {
        startDegrees = 0;
        endDegrees = 0;
        standWaitDegrees = 0;
    }

    private void setupPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void reset() {
        resetOriginals();
    }

    @Override
    public void computeRender(float renderProgress) {
        // Move the start trim
        if (renderProgress >= 0.0f || renderProgress < START_TRIM_DURATION_OFFSET) {
            float startTrimProgress = (renderProgress) / (START_TRIM_DURATION_OFFSET);
            startDegrees = standWaitDegrees + FAST_OUT_SLOW_IN_INTERPOLATOR.getInterpolation(startTrimProgress) * MAX_SWIPE_DEGREES;
        }

        // Moving the end trim starts after 50% of a single ring animation completes
        if (renderProgress > START_TRIM_DURATION_OFFSET) {
            // The end edge maps progress 0.5..1 onto 0..1; at progress 1.0 this gives (1 - 0.5) /
            // 0.5 = 1, so endDegrees = standWaitDegrees + 288.
            float endTrimProgress = (renderProgress - START_TRIM_DURATION_OFFSET) / (END_TRIM_DURATION_OFFSET - START_TRIM_DURATION_OFFSET);
            endDegrees = standWaitDegrees + FAST_OUT_SLOW_IN_INTERPOLATOR.getInterpolation(endTrimProgress) * MAX_SWIPE_DEGREES;
        }

        // Update the sweep angle directly
        swipeDegrees = endDegrees - startDegrees;
        // A zero sweep becomes 1 degree so the round-capped arc stays visible as a dot.
        if (swipeDegrees == 0) {
            swipeDegrees = 1;
        }
        // This adds a full turn per cycle on top of the edge motion; progress 0.5 rotates by 180
        // degrees.
        rotation = renderProgress * DEGREE_360;
    }

    @Override
    public void draw(Canvas c) {
        // The save and restore pair confines the rotation to this draw call.
        final int saveCount = c.save();
        // Draw the loading
        mTempBounds.set(bounds);
        mTempBounds.inset(strokeInset, strokeInset);
        c.rotate(rotation, mTempBounds.centerX(), mTempBounds.centerY());
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(colorBackground);
        // Alpha is set after setColor because setColor also replaces the paint's alpha. The
        // color's own alpha is scaled by the renderer alpha: 5 * 128 / 255 = 2 in integer math.
        mPaint.setAlpha(Color.alpha(colorBackground) * alpha / 255);
        c.drawArc(mTempBounds, 0, 360, false, mPaint);
        // Add shadow effect to the arc
        mPaint.setShadowLayer(layerRadius, 2, 2, colorLayer);
        mPaint.setColor(color);
        mPaint.setAlpha(Color.alpha(color) * alpha / 255);
        c.drawArc(mTempBounds, startDegrees, swipeDegrees, false, mPaint);

        mPaint.clearShadowLayer();

        c.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // The stored value scales each color in draw, which then overwrites the paint alpha set
        // here.
        this.alpha = alpha;
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            // standWaitDegrees grows by 288 on every repeat and is only zeroed by reset.
            standWaitDegrees += MAX_SWIPE_DEGREES;
            // The count cycles through 0 to 4.
            rotationCount = (rotationCount + 1) % (NUM_POINTS);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            rotationCount = 0;
        }
    };
}
