package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.R;

/**
 * The state the calendar view shares with its month views: the range, today, the selected day,
 * the marks, the listeners and the look read from the layout attributes.
 */
public final class CalendarViewDelegate {

    static final int WEEK_START_WITH_SUN = 1;
    static final int WEEK_START_WITH_MON = 2;

    /** Every row shows six weeks, with the days of the months around. */
    public static final int MODE_ALL_MONTH = 0;
    /** Only the days of the shown month are drawn and can be picked. */
    public static final int MODE_ONLY_CURRENT_MONTH = 1;
    /** As many rows as the month needs. */
    public static final int MODE_FIT_MONTH = 2;

    CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    CalendarView.OnCalendarInterceptListener mCalendarInterceptListener;
    CalendarView.OnCalendarLongClickListener mCalendarLongClickListener;
    CalendarView.OnMonthChangeListener mMonthChangeListener;
    CalendarView.OnYearChangeListener mYearChangeListener;
    CalendarView.OnInnerDateSelectedListener mInnerListener;

    /** The marks, by {@link Calendar#toString()}. */
    final Map<String, Calendar> mSchemeDatesMap = new HashMap<>();

    /** The selected day, or null when none is. */
    Calendar mSelectedCalendar;

    private final Calendar mCurrentDate;
    private final Calendar mMinRangeCalendar = new Calendar();
    private final Calendar mMaxRangeCalendar = new Calendar();

    private final String mMonthViewClassName;
    private final int mMonthViewShowMode;
    private final int mSchemeIcon;
    private final int mCalendarItemHeight;
    private final int mCalendarPadding;
    private final float mDayTextSize;
    final int mSelectedThemeColor;
    final int mCurDayTextColor;
    final int mCurMonthTextColor;
    final int mOtherMonthTextColor;
    final int mSelectedTextColor;

    CalendarViewDelegate(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthViewClassName = array.getString(R.styleable.CalendarView_month_view);
        mMonthViewShowMode = array.getInt(R.styleable.CalendarView_month_view_show_mode, MODE_ALL_MONTH);
        mSchemeIcon = array.getResourceId(R.styleable.CalendarView_scheme_icon, 0);
        mCalendarItemHeight = array.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, dp(context, 46));
        mCalendarPadding = array.getDimensionPixelSize(R.styleable.CalendarView_calendar_padding, 0);
        mSelectedThemeColor = array.getColor(R.styleable.CalendarView_selected_theme_color, 0xFF3BB9FF);
        mCurDayTextColor = array.getColor(R.styleable.CalendarView_current_day_text_color, 0xFF3BB9FF);
        array.recycle();
        mCurMonthTextColor = 0xFF333333;
        mOtherMonthTextColor = 0xFF999999;
        mSelectedTextColor = Color.WHITE;
        mDayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());

        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurrentDate = CalendarUtil.getCalendar(today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH), null);
        mCurrentDate.setCurrentDay(true);
        mSelectedCalendar = mCurrentDate;
        setRange(1971, 1, 1, 2055, 12, -1);
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A day of -1 stands for the first day (minimum) or the last day (maximum) of the month. */
    void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinRangeCalendar.setYear(minYear);
        mMinRangeCalendar.setMonth(minMonth);
        mMinRangeCalendar.setDay(minDay == -1 ? 1 : minDay);
        mMaxRangeCalendar.setYear(maxYear);
        mMaxRangeCalendar.setMonth(maxMonth);
        mMaxRangeCalendar.setDay(maxDay == -1 ? CalendarUtil.getMonthDaysCount(maxYear, maxMonth) : maxDay);
    }

    Calendar getMinRangeCalendar() {
        return mMinRangeCalendar;
    }

    Calendar getMaxRangeCalendar() {
        return mMaxRangeCalendar;
    }

    Calendar getCurrentDay() {
        return mCurrentDate;
    }

    /** How many months the range spans. */
    int getMonthCount() {
        return (mMaxRangeCalendar.getYear() - mMinRangeCalendar.getYear()) * 12
                + mMaxRangeCalendar.getMonth() - mMinRangeCalendar.getMonth() + 1;
    }

    /** The index of the month of this day, counted from the first month of the range. */
    int getMonthIndex(Calendar calendar) {
        return (calendar.getYear() - mMinRangeCalendar.getYear()) * 12
                + calendar.getMonth() - mMinRangeCalendar.getMonth();
    }

    String getMonthViewClassName() {
        return mMonthViewClassName;
    }

    public int getMonthViewShowMode() {
        return mMonthViewShowMode;
    }

    public int getWeekStart() {
        return WEEK_START_WITH_SUN;
    }

    public int getSchemeIcon() {
        return mSchemeIcon;
    }

    public int getCalendarPaddingLeft() {
        return mCalendarPadding;
    }

    public int getCalendarPaddingRight() {
        return mCalendarPadding;
    }

    int getCalendarItemHeight() {
        return mCalendarItemHeight;
    }

    float getDayTextSize() {
        return mDayTextSize;
    }

    /** A long press never selects the day here: it is only reported. */
    public boolean isPreventLongPressedSelected() {
        return false;
    }
}
