package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The week (Sunday to Saturday) around a day, as the statistics screens ask for it.
 */
public final class CalendarParams {
    private CalendarParams() {
    }

    /** "startTime" and "endTime": the Sunday and the Saturday of the day's week, as "yyyy-MM-dd". */
    public static HashMap<String, String> getWeekRange(Calendar day) {
        Calendar c = (Calendar) day.clone();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(c.getTimeZone());
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        HashMap<String, String> range = new HashMap<>();
        range.put("startTime", format.format(c.getTime()));
        c.add(Calendar.DATE, 6);
        range.put("endTime", format.format(c.getTime()));
        return range;
    }

    public static HashMap<String, String> build(Calendar day) {
        return getWeekRange(day);
    }
}
