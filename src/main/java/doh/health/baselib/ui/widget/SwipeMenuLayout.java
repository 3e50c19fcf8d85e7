/*
 * Measures the first child to the full width and each later child at its own width and the first
 * child's height, summing those widths into menuWidth. onLayout places the menu children just past
 * the right edge, or before the left edge, so they start off screen. Touch input scrolls the whole
 * group sideways: interception begins once movement passes the touch slop, moves follow the finger
 * within clamp, and release snaps with open or close.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides sideways to reveal its menu: the first child is the row's content, the
 * other children are the menu buttons beside it (on the end side for a left swipe, the start side
 * otherwise). Let go past half the menu's width and the row stays open, else it closes.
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

    /** true: the row slides to the left and the menu shows at its right (false for right-to-left). */
    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                // The content's height, taken here, becomes the exact height of every later child,
                // so the content must be child 0.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // A menu child's width comes from its layout params against an unspecified limit,
                // so wrap_content gives the button's natural width.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Right-swipe menus are laid out leftwards from 0 into negative x; widths 60 and 80 land
        // at -60..0 and -140..-60.
        int left = leftSwipe ? width : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else if (leftSwipe) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                left -= child.getMeasuredWidth();
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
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
            // Keeps a parent list from taking the gesture once a sideways drag is recognised;
            // motion that stays within the slop sideways never sets dragging, so the parent can
            // still scroll.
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
                // Scroll grows as the finger moves left (lastX minus x is positive), which opens a
                // left-swipe menu; clamp keeps it within 0..menuWidth, or -menuWidth..0.
                scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half the menu width decides: with menuWidth 140, 71 px of scroll opens and 70
                // closes.
                if (Math.abs(getScrollX()) > menuWidth / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int clamp(int scroll) {
        return leftSwipe ? Math.max(0, Math.min(menuWidth, scroll)) : Math.min(0, Math.max(-menuWidth, scroll));
    }

    public void open() {
        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        // Any non-zero scroll counts as open, a partial drag included.
        return getScrollX() != 0;
    }
}
