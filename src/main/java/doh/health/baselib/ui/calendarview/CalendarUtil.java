package doh.health.baselib.ui.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Date arithmetic of the calendar view. Months are 1 to 12; weekStart is
 * {@link CalendarViewDelegate#WEEK_START_WITH_SUN} or {@link CalendarViewDelegate#WEEK_START_WITH_MON}.
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    static int getMonthDaysCount(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0 Sunday to 6 Saturday. */
    static int getWeekDay(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** How many days of the previous month come before the 1st in a row starting on weekStart. */
    static int getMonthViewStartDiff(int year, int month, int weekStart) {
        int week = getWeekDay(year, month, 1);
        return weekStart == CalendarViewDelegate.WEEK_START_WITH_MON ? (week + 6) % 7 : week;
    }

    /** How many days of the next month fill the last row after the month's last day. */
    static int getMonthEndDiff(int year, int month, int weekStart) {
        int week = getWeekDay(year, month, getMonthDaysCount(year, month));
        int column = weekStart == CalendarViewDelegate.WEEK_START_WITH_MON ? (week + 6) % 7 : week;
        return 6 - column;
    }

    /** The row (1 based) of the day in the view of its own month. */
    public static int getWeekFromDayInMonth(Calendar calendar, int weekStart) {
        int diff = getMonthViewStartDiff(calendar.getYear(), calendar.getMonth(), weekStart);
        return (calendar.getDay() + diff - 1) / 7 + 1;
    }

    static boolean isCalendarInRange(Calendar calendar, CalendarViewDelegate delegate) {
        return calendar.compareTo(delegate.getMinRangeCalendar()) >= 0
                && calendar.compareTo(delegate.getMaxRangeCalendar()) <= 0;
    }

    static Calendar getCalendar(int year, int month, int day, Calendar today) {
        Calendar calendar = new Calendar();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentDay(calendar.equals(today));
        return calendar;
    }

    /**
     * The days a month view shows: the end of the previous month, the month, and the start of the
     * next month, in whole rows (six rows when fixed).
     */
    static List<Calendar> initCalendarForMonthView(int year, int month, Calendar today, int weekStart,
            boolean sixRows) {
        int preDiff = getMonthViewStartDiff(year, month, weekStart);
        int count = getMonthDaysCount(year, month);
        int size = sixRows ? 42 : preDiff + count + getMonthEndDiff(year, month, weekStart);
        List<Calendar> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Calendar calendar = getCalendar(year, month, i - preDiff + 1, today);
            calendar.setCurrentMonth(calendar.getMonth() == month && calendar.getYear() == year);
            items.add(calendar);
        }
        return items;
    }
}
