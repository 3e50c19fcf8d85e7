package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows one month of the range at a time; item n is the n-th month from the first month of the
 * range. Moving to another item reports the month (and the year when it changes).
 */
public final class MonthViewPager extends FrameLayout {

    private CalendarViewDelegate mDelegate;
    private BaseMonthView mMonthView;
    private int mCurrentItem = -1;

    public MonthViewPager(Context context) {
        super(context);
    }

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        try {
            mMonthView = (BaseMonthView) Class.forName(delegate.getMonthViewClassName())
                    .getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No month view " + delegate.getMonthViewClassName(), e);
        }
        mMonthView.mMonthViewPager = this;
        mMonthView.setup(delegate);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Shows the month at this index (kept within the range). */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, mDelegate.getMonthCount() - 1));
        if (item == mCurrentItem) {
            return;
        }
        int oldYear = mMonthView.mYear;
        mCurrentItem = item;
        int months = mDelegate.getMinRangeCalendar().getMonth() - 1 + item;
        int year = mDelegate.getMinRangeCalendar().getYear() + months / 12;
        int month = months % 12 + 1;
        mMonthView.initMonthWithDate(year, month);
        if (mDelegate.mMonthChangeListener != null) {
            mDelegate.mMonthChangeListener.onMonthChange(year, month);
        }
        if (oldYear != 0 && oldYear != year && mDelegate.mYearChangeListener != null) {
            mDelegate.mYearChangeListener.onYearChange(year);
        }
    }

    /** Shows the month again from its first item, as after a change of range. */
    void reset(int item) {
        mCurrentItem = -1;
        setCurrentItem(item);
    }

    void update() {
        mMonthView.update();
    }
}
