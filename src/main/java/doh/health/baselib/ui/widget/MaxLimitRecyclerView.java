/*
 * Measures a RecyclerView normally and then shrinks its measured height and width to optional caps
 * given in pixels by the limit_maxHeight and limit_maxWidth layout attributes. The caps are read
 * once at construction, and onMeasure applies them after the normal measure pass.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;

/**
 * 支持限制尺寸的RecyclerView
 */

public class MaxLimitRecyclerView extends RecyclerView {
    // -1 means no limit
    private int mMaxHeight = -1;
    private int mMaxWidth = -1;

    public MaxLimitRecyclerView(Context context) {
        // Every constructor chains into the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Without an attribute set both caps stay -1, so onMeasure keeps whatever size the normal
        // measure pass chose.
        if (getContext() == null || attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            if (a.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxHeight)) {
                // getDimensionPixelOffset truncates to whole pixels, so a value that resolves to
                // 150.7px becomes a cap of 150.
                mMaxHeight = a.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxHeight, -1);
            }
            if (a.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxWidth)) {
                mMaxWidth = a.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxWidth, -1);
            }
        } catch (Exception e) {
            // A read failure is only logged, and any cap assigned before the failure stays in
            // force.
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // A cap can only shrink a dimension, never grow it: a measured height of 800 with a cap of
        // 500 becomes 500, while 300 stays 300. A cap of 0 still applies, because the test is >=
        // 0.
        if (mMaxHeight >= 0 || mMaxWidth >= 0) {
            int height = getMeasuredHeight();
            int width = getMeasuredWidth();
            height = mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight ? mMaxHeight : height;
            width = mMaxWidth >= 0 && getMeasuredWidth() > mMaxWidth ? mMaxWidth : width;
            setMeasuredDimension(width, height);
        }
    }

    public void setMaxWidth(int maxWidth) {
        // The new cap is read in onMeasure on the next measure pass.
        mMaxWidth = maxWidth;
        postInvalidate();
    }
}
