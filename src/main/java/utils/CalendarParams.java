package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Request parameters built from a date.
 */
public final class CalendarParams {
    private CalendarParams() {
    }

    /**
     * The week (Sunday to Saturday) holding the date: startTime and endTime as "yyyy-MM-dd" in the
     * date's own zone.
     */
    public static HashMap<String, String> getWeekRange(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.setFirstDayOfWeek(Calendar.SUNDAY);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(day.getTimeZone());
        HashMap<String, String> range = new HashMap<>();
        range.put("startTime", format.format(day.getTime()));
        day.add(Calendar.DAY_OF_MONTH, 6);
        range.put("endTime", format.format(day.getTime()));
        return range;
    }
}
