/*
 * Extends RelativeLayout with an extra child view that spans the full width and is triangleHeight
 * tall. After each measure pass, that view's width is set to zero and it is rotated by 45 degrees.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import doh.health.baselib.R;

public class SlantedLayout extends RelativeLayout {
    private static final int DEFAULT_TRIANGLE_HEIGHT = 50;
    private int triangleHeight;
    private View view;

    public SlantedLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public SlantedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SlantedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SlantedLayout, defStyle, 0);

        // Uses the triangleHeight attribute when it is set, otherwise 50 dp converted to pixels
        // with the display density, for example 150 px at a density of 3.
        triangleHeight = a.getDimensionPixelSize(
                R.styleable.SlantedLayout_triangleHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TRIANGLE_HEIGHT, getResources().getDisplayMetrics()));
        // The TypedArray must be recycled once the attribute has been read.
        a.recycle();
        view = new View(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, triangleHeight);

        addView(view, params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // This runs after the parent has measured its children, so the zero width and the rotation
        // take effect on the next layout pass, which setLayoutParams requests.
        layoutParams.width = 0;

        view.setLayoutParams(layoutParams);
        view.setRotation(45);

    }
}
