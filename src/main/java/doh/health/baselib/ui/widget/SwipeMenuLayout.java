package doh.health.baselib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose other children are menus (e.g. delete) hidden
 * beside it; a horizontal swipe slides the content aside to show them. With left swipe the menus
 * sit on the right and the row swipes to the left; otherwise they sit on the left.
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean leftSwipe = true;
    private int menuWidth;
    private float downX;
    private float lastX;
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
            measureChild(child, i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = leftSwipe ? width : -menuWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.layout(0, 0, width, getMeasuredHeight());
            } else {
                child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // the menus open when dragged at least half out, else the row closes
                scrollTo(Math.abs(getScrollX()) * 2 >= menuWidth ? (leftSwipe ? menuWidth : -menuWidth) : 0, 0);
                return true;
            default:
                return true;
        }
    }
}
