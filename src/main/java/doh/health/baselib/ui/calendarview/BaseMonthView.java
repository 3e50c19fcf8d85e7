package doh.health.baselib.ui.calendarview;

import android.content.Context;

/**
 * The days of one month, in rows of a week; which day a touch fell on.
 */
public abstract class BaseMonthView extends BaseView {

    protected MonthViewPager mMonthViewPager;

    protected int mYear;
    protected int mMonth;

    /** How many rows the month takes. */
    protected int mLineCount;

    /** How many days of the next month end the last row. */
    protected int mNextDiff;

    public BaseMonthView(Context context) {
        super(context);
    }

    final void initMonthWithDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.initCalendarForMonthView(year, month, mDelegate.getCurrentDay(),
                mDelegate.getWeekStart(), mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ALL_MONTH);
        mLineCount = mItems.size() / 7;
        mNextDiff = 0;
        for (int i = mItems.size() - 1; i >= 0 && !mItems.get(i).isCurrentMonth(); i--) {
            mNextDiff++;
        }
        update();
        requestLayout();
    }

    /** The day under the last touch, or null when the touch was not on a day. */
    protected Calendar getIndex() {
        if (mItems == null || mItemWidth == 0 || mItemHeight == 0) {
            return null;
        }
        if (mX <= mDelegate.getCalendarPaddingLeft() || mX >= getWidth() - mDelegate.getCalendarPaddingRight()) {
            return null;
        }
        int column = Math.min((int) (mX - mDelegate.getCalendarPaddingLeft()) / mItemWidth, 6);
        int position = (int) mY / mItemHeight * 7 + column;
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - mDelegate.getCalendarPaddingLeft() - mDelegate.getCalendarPaddingRight()) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mLineCount * mItemHeight, MeasureSpec.EXACTLY));
    }
}
