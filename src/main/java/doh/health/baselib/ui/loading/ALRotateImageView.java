/*
 * Spins its image about its center after start(), and stop() stops it only at a cycle boundary.
 * The animator is built lazily, starts on attach and runs without end, but its update listener
 * turns the image only while isRunning is set; otherwise it snaps the angle back to 0. start()
 * disables the view and sets isRunning. A repeat listener honors a pending stop: it ends the
 * animator, clears the angle and schedules the view to be enabled again 5 s later. enableToken
 * lets a newer start() cancel that re-enable.
 */
package doh.health.baselib.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import permission.SafeRunnable;
import permission.ThreadUtils;

public class ALRotateImageView extends AppCompatImageView {

    /**
     * The angle in degrees that onDraw applies; it is 0 whenever the view is not spinning.
     */
    private float degree;
    private ValueAnimator valueAnimator;
    /**
     * True from start() until the repeat listener honors a stop request; the update listener turns
     * the image only while this is set.
     */
    private boolean isRunning;
    private boolean requestStop;
    /**
     * Incremented by each start(); a delayed re-enable takes effect only if the value it captured
     * is still current.
     */
    private int enableToken;

    public ALRotateImageView(@NonNull Context context) {
        super(context);
    }

    public ALRotateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ALRotateImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void startAnimation() {
        if (valueAnimator == null) {
            // Built once and reused. The value runs up to 1000 in 1 s, which is one full turn per
            // cycle; for example, 500 gives 180 degrees.
            valueAnimator = ValueAnimator.ofFloat(1000);
            valueAnimator.setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isRunning) {
                        float value = (float) animation.getAnimatedValue();
                        float process = value / 1000;

                        degree = process * 360;
                        postInvalidate();
                    } else {
                        // When idle, the angle is reset only once, so the view does not redraw on
                        // every frame.
                        if (degree != 0) {
                            degree = 0;
                            postInvalidate();
                        }
                    }

                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                // count tallies repeats until a stop is honored; postEnableRunnable lets each
                // honored stop schedule at most one re-enable.
                private int count;
                private boolean postEnableRunnable;

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Because of the post-increment, the first counted repeat only moves count to
                    // 1. A stop is therefore honored at a later repeat boundary, and count is
                    // reset to 0 each time one is.
                    if (count++ >= 1) {
                        if (requestStop && isRunning) {
                            isRunning = false;
                            requestStop = false;
                            count = 0;
                            // isRunning is already false here, so the final update that end()
                            // fires cannot turn the image; the angle is then forced to 0.
                            valueAnimator.end();
                            degree = 0;
                            postInvalidate();

                            // re-enable the view after a delay
                            if (!postEnableRunnable) {
                                postEnableRunnable = true;
                                // If start() runs within the 5 s window, it increments
                                // enableToken, so this task finds a mismatch and leaves the view
                                // disabled.
                                final int token = enableToken;
                                SafeRunnable enableTask = new SafeRunnable(getContext()) {
                                    @Override
                                    public void runSafely() {
                                        if (token == enableToken) {
                                            postEnableRunnable = false;
                                            ALRotateImageView.this.setEnabled(true);
                                        }
                                    }
                                };
                                ThreadUtils.dispatcher.postDelayed(ThreadUtils.mainThread, 5000, false, enableTask);
                            }
                        }
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Clears the flag on every new run of the animator so that the next honored
                    // stop can schedule its own re-enable.
                    postEnableRunnable = false;
                }
            });
        }

        valueAnimator.start();
    }

    private void stopAnimation() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // clearAnimation removes any view Animation set on this view, which is separate from the
        // ValueAnimator cancelled above.
        clearAnimation();
    }

    @Override
    public void destroyDrawingCache() {
        // Cancels the animator before the cache is cleared; a later startAnimation reuses the same
        // animator and starts it again.
        stopAnimation();
        super.destroyDrawingCache();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator starts running on attach, but the image stays still until start() sets
        // isRunning.
        startAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        // The canvas is rotated about the view's center around the base image drawing; a view with
        // zero width or height is drawn unrotated.
        if (width != 0 && height != 0) {
            canvas.save();
            canvas.rotate(degree, (float) width / 2, (float) height / 2);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * The order matters: the view is disabled, any pending re-enable is invalidated, the animator
     * is started, any earlier stop request is cleared, and spinning is enabled.
     */
    public void start() {
        setEnabled(false);
        enableToken++;
        startAnimation();
        requestStop = false;
        isRunning = true;
    }

    /**
     * This only sets a flag; the spin continues until the repeat listener acts on it at a cycle
     * boundary.
     */
    public void stop() {
        requestStop = true;
    }
}
