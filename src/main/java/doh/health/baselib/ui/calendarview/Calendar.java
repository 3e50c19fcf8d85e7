package doh.health.baselib.ui.calendarview;

import java.io.Serializable;

/**
 * One day of the calendar view: year, month (1 to 12) and day, its weekday (0 Sunday to 6
 * Saturday), whether it is today and whether it belongs to the month a month view shows, and its
 * mark (scheme) if the day is marked.
 */
public final class Calendar implements Serializable, Comparable<Calendar> {

    private int year;

    private int month;

    private int day;

    private int week;

    private boolean currentDay;

    private boolean currentMonth;

    /** Null while the day has no mark; an empty string is a mark without text. */
    private String scheme;

    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public boolean hasScheme() {
        return scheme != null;
    }

    /** Takes the mark of the given day (a mark set with a null text still marks the day). */
    void mergeScheme(Calendar marked) {
        scheme = marked.scheme == null ? "" : marked.scheme;
        schemeColor = marked.schemeColor;
    }

    void clearScheme() {
        scheme = null;
        schemeColor = 0;
    }

    public boolean isSameMonth(Calendar calendar) {
        return calendar != null && year == calendar.year && month == calendar.month;
    }

    /** The start of this day in the device's time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public int compareTo(Calendar calendar) {
        return Integer.compare(year * 10000 + month * 100 + day,
                calendar.year * 10000 + calendar.month * 100 + calendar.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar calendar = (Calendar) o;
        return year == calendar.year && month == calendar.month && day == calendar.day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd: the key of the day in the marks map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
