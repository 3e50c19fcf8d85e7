package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

    /** The time in milliseconds in the pattern. */
    public static String format(long time, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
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

    /** How long ago, from a number of seconds: "just now", "5 min ago", "3 h ago". */
    public static String getTimeAgo(int seconds) {
        if (seconds < 60) return "just now";
        if (seconds < 3600) return seconds / 60 + " min ago";
        return seconds / 3600 + " h ago";
    }
}
