/*
 * Shows an animated loading indicator by placing an ALLoadingDrawable inside an image view and
 * tying the drawable's start and stop to the view's lifecycle. When the view is built from XML,
 * initAttrs picks the renderer from the loading_type attribute: a positive value selects the
 * flower renderer, and zero or an absent attribute selects the circle renderer. It takes the color
 * from loading_color, falling back to a color resource. The animation runs while the view is
 * attached and visible, and stops on detach or whenever the view or an ancestor is hidden.
 */
package doh.health.baselib.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

/**
 * Loading animation view backed by an {@link ALLoadingDrawable}.
 */
public class ALLoadingView extends AppCompatImageView {
    /**
     * Created exactly once in initAttrs on every constructor path, so it is never null after
     * construction.
     */
    private ALLoadingDrawable alLoadingDrawable;

    public ALLoadingView(Context context) {
        super(context);
        initAttrs(null);
    }

    public ALLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.ALLoadingView);
            int type = typeArray.getInt(R.styleable.ALLoadingView_loading_type, 0);
            if (type > 0) {
                alLoadingDrawable = new ALLoadingDrawable(new ALFlowerLoadingRenderer());
            } else {
                alLoadingDrawable = new ALLoadingDrawable(new ALCircleALLoadingRenderer());
            }

            int color = typeArray.getColor(R.styleable.ALLoadingView_loading_color,
                    ContextCompat.getColor(getContext(), R.color.color_25C7A0));
            alLoadingDrawable.setColor(color);

            // The TypedArray is recycled only after both attributes have been read; reading it
            // afterwards is not allowed.
            typeArray.recycle();
        } else {
            // A view created in code has no attribute set, so it always gets the circle renderer
            // and the default color.
            alLoadingDrawable = new ALLoadingDrawable(new ALCircleALLoadingRenderer());
            alLoadingDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_25C7A0));
        }

        setImageDrawable(alLoadingDrawable);
    }

    private void startAnimation() {
        if (alLoadingDrawable != null) {
            alLoadingDrawable.start();
        }
    }

    private void stopAnimation() {
        if (alLoadingDrawable != null) {
            alLoadingDrawable.stop();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility argument belongs to changedView, which may be an ancestor, so the view
        // also checks its own visibility; the animation runs only when both are VISIBLE.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * Relies on the drawable created in the constructor; the new color replaces the XML or default
     * color.
     */
    public void setColor(@ColorInt int mColor) {
        alLoadingDrawable.setColor(mColor);
    }
}
