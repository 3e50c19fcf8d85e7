package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import doh.health.baselib.R;

/**
 * Dates as the pages show them.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The day of the time in milliseconds, as "Mar 5, 2024". */
    public static String formatDate(long time, Locale locale) {
        return format(time, "MMM d, yyyy", locale);
    }

    public static String formatDate(long time, String pattern, Locale locale) {
        return format(time, pattern, locale);
    }

    /** The time in milliseconds in the pattern, as a clock in the zone shows it. */
    public static String formatDate(long time, String pattern, Locale locale, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }

    /** How many whole days the selected day lies before today (negative after it). */
    public static int getDayOffset(doh.health.baselib.ui.calendarview.Calendar today, doh.health.baselib.ui.calendarview.Calendar selected) {
        return (int) ((dayNumber(today) - dayNumber(selected)));
    }

    public static int daysBetween(doh.health.baselib.ui.calendarview.Calendar today, doh.health.baselib.ui.calendarview.Calendar selected) {
        return getDayOffset(today, selected);
    }

    private static long dayNumber(doh.health.baselib.ui.calendarview.Calendar day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return utc.getTimeInMillis() / 86400000L;
    }

    /** The first moment of the week (from its first day, as the locale counts) of the time. */
    public static long getWeekStart(long time) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(time);
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start.getTimeInMillis();
    }

    /** The time in milliseconds in the pattern. */
    public static String format(long time, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }

    public static String format(long time, String pattern, Locale locale, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    /** The time of day, as "HH:mm". */
    public static String formatTime(long time) {
        return format(time, "HH:mm", Locale.US);
    }

    public static String formatTime(long time, String pattern, Locale locale) {
        return format(time, pattern, locale);
    }

    /** A length of time in seconds as "1h 5min", or "45min" under an hour (the units in the app's language). */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        String h = ResourceUtils.getString(R.string.health_unit_h), min = ResourceUtils.getString(R.string.health_unit_min);
        return hours > 0 ? hours + h + " " + minutes + min : minutes + min;
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the time falls in the current week (from its first day, as the locale counts). */
    public static boolean isThisWeek(long time) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return time >= start.getTimeInMillis() && time <= System.currentTimeMillis();
    }

    /** Whether the time falls in this week, Sunday to Saturday, in Asia/Dubai. */
    public static boolean isCurrentWeek(long time) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        Calendar other = (Calendar) now.clone();
        other.setTimeInMillis(time);
        now.add(Calendar.DATE, Calendar.SUNDAY - now.get(Calendar.DAY_OF_WEEK));
        other.add(Calendar.DATE, Calendar.SUNDAY - other.get(Calendar.DAY_OF_WEEK));
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /** How long ago, from a number of seconds: "just now", "5 min ago", "3 h ago". */
    public static String getTimeAgo(int seconds) {
        if (seconds < 60) return "just now";
        if (seconds < 3600) return seconds / 60 + " min ago";
        return seconds / 3600 + " h ago";
    }
}
