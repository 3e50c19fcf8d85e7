package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A month calendar: one month of a range of dates at a time, a selected day, and marked days.
 * The layout names the month view class that draws the days (attribute month_view).
 */
public class CalendarView extends FrameLayout {

    private final CalendarViewDelegate mDelegate;
    private final MonthViewPager mMonthPager;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new CalendarViewDelegate(context, attrs);
        mMonthPager = new MonthViewPager(context);
        mMonthPager.setup(mDelegate);
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDelegate.mInnerListener = (calendar, isClick) -> {
            mDelegate.mSelectedCalendar = calendar;
            mMonthPager.update();
        };
        mMonthPager.setCurrentItem(mDelegate.getMonthIndex(mDelegate.getCurrentDay()));
    }

    /**
     * The dates that can be picked; a day of -1 is the first (minimum) or last (maximum) day of
     * its month. The month shown is kept within the range.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth,
            int maxYearDay) {
        Calendar shown = new Calendar();
        int months = mDelegate.getMinRangeCalendar().getMonth() - 1 + mMonthPager.getCurrentItem();
        shown.setYear(mDelegate.getMinRangeCalendar().getYear() + months / 12);
        shown.setMonth(months % 12 + 1);
        mDelegate.setRange(minYear, minYearMonth, minYearDay, maxYear, maxYearMonth, maxYearDay);
        mMonthPager.reset(mDelegate.getMonthIndex(shown));
    }

    public Calendar getMinRangeCalendar() {
        return mDelegate.getMinRangeCalendar();
    }

    public Calendar getMaxRangeCalendar() {
        return mDelegate.getMaxRangeCalendar();
    }

    /** Selects today and shows its month. */
    public void scrollToCurrent() {
        Calendar today = mDelegate.getCurrentDay();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /** Selects the day and shows its month; a day outside the range changes nothing. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = CalendarUtil.getCalendar(year, month, day, mDelegate.getCurrentDay());
        calendar.setCurrentMonth(true);
        if (!CalendarUtil.isCalendarInRange(calendar, mDelegate)) {
            return;
        }
        mDelegate.mSelectedCalendar = calendar;
        mMonthPager.setCurrentItem(mDelegate.getMonthIndex(calendar));
        mMonthPager.update();
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, false);
        }
    }

    public void scrollToPre() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1);
    }

    public void scrollToNext() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1);
    }

    public void scrollToPre(boolean smoothScroll) {
        scrollToPre();
    }

    public void scrollToNext(boolean smoothScroll) {
        scrollToNext();
    }

    public void clearSingleSelect() {
        mDelegate.mSelectedCalendar = null;
        mMonthPager.update();
    }

    /** Redraws the month shown. */
    public void update() {
        mMonthPager.update();
    }

    /** Replaces the marks by these, keyed by {@link Calendar#toString()}. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mDelegate.mSchemeDatesMap.clear();
        mDelegate.mSchemeDatesMap.putAll(schemeDates);
        mMonthPager.update();
    }

    public void clearSchemeDate() {
        mDelegate.mSchemeDatesMap.clear();
        mMonthPager.update();
    }

    public void addSchemeDate(Calendar calendar) {
        mDelegate.mSchemeDatesMap.put(calendar.toString(), calendar);
        mMonthPager.update();
    }

    public void removeSchemeDate(Calendar calendar) {
        mDelegate.mSchemeDatesMap.remove(calendar.toString());
        mMonthPager.update();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.mCalendarInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mDelegate.mYearChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        /** isClick: the user picked the day (false when the code selected it). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True keeps the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    interface OnInnerDateSelectedListener {
        void onMonthDateSelected(Calendar calendar, boolean isClick);
    }
}
