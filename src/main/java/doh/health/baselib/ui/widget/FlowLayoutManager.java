/*
 * Places every adapter item on each layout pass, left to right (right to left in RTL), wrapping to
 * a new row when the next item would pass the inner width. Auto-measure lets the RecyclerView size
 * itself from these positions.
 */
package doh.health.baselib.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays its items out in rows, starting a new row when the next item no longer fits (chips).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Views are scrapped first because each pass rebuilds the layout from position 0.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // x > 0 lets an item wider than the row still take a row alone. With width 300 and
            // items 120, 120 and 100 wide, the third starts a new row at x 0, below the tallest
            // item of the first row.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // In RTL the same x offset is measured from the right padding edge, so rows fill from
            // the right.
            int left = rtl ? getWidth() - getPaddingRight() - x - w : getPaddingLeft() + x;
            layoutDecoratedWithMargins(child, left, y, left + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
