/*
 * A view that fills its whole area with one colour, taken from the ALSpace_color attribute or
 * defaulting to grey100. onMeasure sizes it from the suggested minimum size and the parent's spec
 * through getDefaultSize2. draw then paints that colour over whatever the base class drew.
 */
package doh.health.baselib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

public class ALSpace extends View {
    private int colorBack;
    /**
     * UNSPECIFIED gives the minimum size and EXACTLY gives the spec size. AT_MOST takes the
     * smaller of the two: a minimum of 0 under AT_MOST 100 gives 0, so wrap_content has no size
     * unless a minimum is set.
     */
    private static int getDefaultSize2(int size, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, specSize);
            default:
            case MeasureSpec.EXACTLY:
                return specSize;
        }
    }

    private void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is recycled right after the colour is read, as pooled style arrays
            // require.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ALSpace);
            colorBack = ta.getColor(R.styleable.ALSpace_ALSpace_color, ContextCompat.getColor(getContext(), R.color.grey100));
            ta.recycle();
        } else {
            colorBack = ContextCompat.getColor(getContext(), R.color.grey100);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // drawColor covers the full canvas, including any background painted by super.draw.
        canvas.drawColor(colorBack);
    }

   @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize2(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public ALSpace(@NonNull Context context) {
        this(context,null);
        init(null);
    }

    public ALSpace(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init(attrs);
    }

    public ALSpace(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        init(attrs);
    }

    /**
     * The other constructors all chain down to this one, so init runs here on every construction
     * path.
     */
    public ALSpace(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }
}
