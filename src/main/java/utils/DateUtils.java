package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the pages show them.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The time in milliseconds in the pattern. */
    public static String format(long time, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }
}
