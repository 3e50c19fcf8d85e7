/*
 * A ViewPager that can report horizontal scrolling as unavailable and that swallows exceptions
 * from its own touch handling. It can also replace the pager's internal Scroller through
 * reflection, so every page scroll takes a fixed duration.
 */
package doh.health.baselib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import debug.DebugFlags;

public class BlueViewPager extends ViewPager {
    public BlueViewPager(Context context) {
        super(context);
    }

    public BlueViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Object mTrackHost;
    private boolean mCanScrollHorizontally = true;

    /**
     * Returns false whenever scrolling is turned off; otherwise it defers to ViewPager's own
     * answer.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return mCanScrollHorizontally && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On an exception the event is reported as intercepted, so the pager claims the gesture
        // from its children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception ex) {
            if (DebugFlags.DEBUG) {
                ex.getMessage();
            }
            return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Catches any Throwable, not just Exception, and reports the event as handled.
        try {
            return super.onTouchEvent(event);
        } catch (Throwable ex) {
            return true;
        }
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        mCanScrollHorizontally = canScrollHorizontally;
    }

    /**
     * Searches only the fields declared on ViewPager itself and takes the first whose type is
     * exactly Scroller, replacing it with an OwnScroller. If no such field exists or setting it
     * fails, nothing changes and no error is reported.
     */
    public void setScrollDuration(int scrollDuration) {
        try {
            Field[] fields = ViewPager.class.getDeclaredFields();
            if (fields.length > 0) {
                Field field = null;
                String scrollerClassName = Scroller.class.getCanonicalName();
                for (Field iField : fields) {
                    if (iField != null) {
                        if (scrollerClassName.equals(iField.getType().getCanonicalName())) {
                            field = iField;
                            break;
                        }
                    }
                }
                if (field != null) {
                    field.setAccessible(true);
                    field.set(this, new OwnScroller(getContext(), scrollDuration));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setTrackHost(Object trackHost) {
        this.mTrackHost = trackHost;
    }

    /**
     * Ignores the duration that ViewPager passes to startScroll and uses the one given at
     * construction. Scrolls ease out through a DecelerateInterpolator.
     */
    public static class OwnScroller extends Scroller {

        private final int mScrollDuration;

        public OwnScroller(Context context, int scrollDuration) {
            super(context, new DecelerateInterpolator());
            mScrollDuration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }
}
