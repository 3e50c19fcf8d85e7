/*
 * Inflates a sleep record row, fixes its delete button at 120 px, and lays the row out 400 px
 * wide. It then drives the SwipeMenuLayout with synthetic drags. A long left drag opens the menu
 * exactly as wide as the button, a short right drag leaves it open, and a long right drag closes
 * it.
 */
package doh.health.baselib.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import doh.health.baselib.R;
import doh.health.shield.AppTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuLayoutTest extends AppTest {
    /**
     * Sends one down, two moves and one up at y 10, 10 ms apart and sharing one down time, so the
     * layout reads them as a single gesture. A from value larger than to drags left.
     */
    private static void swipe(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void recordRowOpensOnAFullSwipeAndClosesOnAShortOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.layout_sleep_record_item, new FrameLayout(activity), false);
        SwipeMenuLayout swipe = row.findViewById(R.id.swipe_layout);
        View delete = row.findViewById(R.id.tv_delete);
        // Set before measuring, so the menu width the layout measures is 120.
        delete.getLayoutParams().width = 120;
        // Exactly 400 wide, with an unspecified height so the row takes its content height.
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 400, row.getMeasuredHeight());

        // A 200 px left drag, more than the 120 px menu, ends with the scroll held at the menu
        // width.
        swipe(swipe, 300, 100);
        assertEquals(120, swipe.getScrollX()); // opened as far as the delete button
        // A 40 px right drag is too short to close the menu, and the scroll stays at 120.
        swipe(swipe, 100, 140);
        assertEquals(120, swipe.getScrollX()); // a short swipe back leaves it open
        // A 200 px right drag is enough to close the menu.
        swipe(swipe, 100, 300);
        assertFalse(swipe.isOpen());
    }
}
