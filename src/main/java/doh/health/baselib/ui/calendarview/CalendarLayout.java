package doh.health.baselib.ui.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout to hold a calendar view; it keeps the row of the selected day that the month view
 * reports (the first row is 1).
 */
public class CalendarLayout extends LinearLayout {

    private int selectedWeek = 1;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The cell index (0 based, seven a row) of the selected day. */
    final void updateSelectPosition(int selectPosition) {
        selectedWeek = selectPosition / 7 + 1;
    }

    final void updateSelectWeek(int week) {
        selectedWeek = week;
    }
}
