package doh.health.baselib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills the width and whose other children (the menu, e.g. a delete
 * button) sit beside it, shown by dragging the row sideways. Left swipe (menu on the right) or
 * right swipe (menu on the left, for right-to-left layouts).
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean leftSwipe = true;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, heightMeasureSpec == 0 ? 0 : getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            if (i > 0) menuWidth += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, w, child.getMeasuredHeight());
                left = w;
            } else if (leftSwipe) {
                child.layout(left, 0, left + w, child.getMeasuredHeight());
                left += w;
            } else {
                child.layout(right - w, 0, right, child.getMeasuredHeight());
                right -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = getScrollX() + (int) (lastX - ev.getX());
                lastX = ev.getX();
                scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // past half of the menu it opens, otherwise it closes
                boolean open = Math.abs(getScrollX()) > menuWidth / 2;
                scrollTo(open ? (leftSwipe ? menuWidth : -menuWidth) : 0, 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
