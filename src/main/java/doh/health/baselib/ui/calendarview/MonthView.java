/*
 * Draws a month grid and turns taps on it into selections. Drawing walks the rows of mItems left
 * to right and hands each cell to the subclass hooks: selection background first, then the mark,
 * then the text on top. A click runs a fixed chain of checks: show mode, intercept listener,
 * range. Only a day that passes all of them is selected. Selecting a day of a neighbouring month
 * pages the pager first, and only then tells the inner and public listeners. A long press only
 * reports the day and never selects it.
 */
package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A month view that draws each day through the hooks of its subclass and selects the day that is
 * clicked.
 */
public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineCount == 0) {
            return;
        }
        // The cell width is worked out again on every draw, so a change of size or padding takes
        // effect at once; with a width of 1080 and no padding each cell is 154 wide.
        mItemWidth = (getWidth() - mDelegate.getCalendarPaddingLeft() - mDelegate.getCalendarPaddingRight()) / 7;
        onPreviewHook();
        int d = 0;
        for (int i = 0; i < mLineCount; i++) {
            // d counts cells row by row (d = i * 7 + j), the same index as mItems and
            // mCurrentItem; skipped cells still advance it.
            for (int j = 0; j < 7; j++, d++) {
                Calendar calendar = mItems.get(d);
                if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH
                        && !calendar.isCurrentMonth()) {
                    continue;
                }
                draw(canvas, calendar, j * mItemWidth + mDelegate.getCalendarPaddingLeft(), i * mItemHeight, d);
            }
        }
    }

    private void draw(Canvas canvas, Calendar calendar, int x, int y, int index) {
        boolean isSelected = index == mCurrentItem;
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            // A mark without a colour of its own takes the selection colour.
            mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor()
                    : mDelegate.mSelectedThemeColor);
            // A marked day that is selected gets its mark only if onDrawSelected returns true; a
            // marked day that is not selected always gets it.
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar == null) {
            return;
        }
        if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH
                && !calendar.isCurrentMonth()) {
            return;
        }
        // An intercepted day is reported as clicked but never selected, and the range check is not
        // reached.
        if (mDelegate.mCalendarInterceptListener != null
                && mDelegate.mCalendarInterceptListener.onCalendarIntercept(calendar)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (mDelegate.mCalendarSelectListener != null) {
                mDelegate.mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mCurrentItem = mItems.indexOf(calendar);
        // A day of the month before or after: that month is shown.
        if (!calendar.isCurrentMonth() && mMonthViewPager != null) {
            int item = mMonthViewPager.getCurrentItem();
            // A day of another month in the first row belongs to the month before, and one in a
            // later row to the month after. For example, a cell at index 3 pages back one month
            // and a cell at 40 pages forward.
            mMonthViewPager.setCurrentItem(mCurrentItem < 7 ? item - 1 : item + 1);
        }
        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(calendar, true);
        }
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
        invalidate();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the press is also handled as a
        // normal click.
        if (mDelegate.mCalendarLongClickListener == null) {
            return false;
        }
        Calendar calendar = getIndex();
        if (calendar == null) {
            return false;
        }
        if (isInRange(calendar)) {
            mDelegate.mCalendarLongClickListener.onCalendarLongClick(calendar);
        } else {
            mDelegate.mCalendarLongClickListener.onCalendarLongClickOutOfRange(calendar);
        }
        return true;
    }

    /**
     * Draws the selected day's background; hasScheme tells whether it is marked. Returns whether
     * the mark should still be drawn.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);
}
