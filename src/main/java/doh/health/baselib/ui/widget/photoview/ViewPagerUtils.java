/*
 * Uses reflection on ViewPager2's private RecyclerView to raise its touch slop.
 */
package doh.health.baselib.ui.widget.photoview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPagerUtils {

    /**
     * Triples the touch slop of the pager's inner RecyclerView so that swipes start less easily.
     */
    public static void setSensitive(ViewPager2 viewPager2) {
        try {
            // Both fields are read by their private names. If either lookup fails, the catch below
            // swallows the error and the pager is left unchanged.
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(viewPager2);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            // A slop of 8 becomes 24. A second call multiplies again, giving 72.
            touchSlopField.set(recyclerView, touchSlop * 3);
        } catch (Exception ignore) {
        }
    }
}
