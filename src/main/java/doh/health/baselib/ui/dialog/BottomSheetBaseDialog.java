/*
 * Builds the day-picking sheet on demand; every setter has to be called before the view is
 * created, because onCreateView reads them only once. The range runs from the first day of 2014 to
 * today. The title follows each month change, and the intercept listener is wired only when the
 * range is not disabled. The item listener hears every selection, but only a user's tap closes the
 * sheet; a selection preset by code does not.
 */
package doh.health.baselib.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import doh.health.baselib.R;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;

/**
 * A bottom sheet with a month calendar (dialog_health_calendar) to pick a day: the title shows the
 * month, the arrows page it, a tap on a day reaches the item listener and closes the sheet.
 */
public class BottomSheetBaseDialog extends BottomSheetDialogFragment {
    private CalendarView.OnCalendarInterceptListener interceptListener;
    private CalendarView.OnCalendarSelectListener itemClickListener;
    private CalendarView.OnYearChangeListener yearChangeListener;
    private Calendar selectedCalendar;
    private boolean disableRange;

    public static BottomSheetBaseDialog getCalendarDialog() {
        return new BottomSheetBaseDialog();
    }

    public void setCalendarInterceptListener(CalendarView.OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnItemClickListener(CalendarView.OnCalendarSelectListener listener) {
        itemClickListener = listener;
    }

    public void setOnYearChangeListener(CalendarView.OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setSelectedCalendar(Calendar calendar) {
        selectedCalendar = calendar;
    }

    /** With the range disabled, the intercept listener is not asked: every day up to today can be picked. */
    public void setDisableRange(boolean disableRange) {
        this.disableRange = disableRange;
    }

    public void show(FragmentManager manager) {
        show(manager, "calendar");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_health_calendar, container, false);
        CalendarView calendarView = view.findViewById(R.id.calendar_view_popup);
        android.widget.TextView title = view.findViewById(R.id.tv_calendar_title);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The calendar's own month-change listener is not set yet, so the month shown by setRange
        // does not update the title.
        calendarView.setRange(2014, 1, 1, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        if (interceptListener != null && !disableRange) {
            calendarView.setOnCalendarInterceptListener(interceptListener);
        }
        calendarView.setOnYearChangeListener(yearChangeListener);
        // The title has no zero padding, so March 2020 reads 2020-3.
        calendarView.setOnMonthChangeListener((year, month) -> title.setText(year + "-" + month));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                if (itemClickListener != null) itemClickListener.onCalendarSelect(calendar, isClick);
                // scrollToCalendar reports its selection with isClick false, so the preset day
                // below does not dismiss the sheet before it opens.
                if (isClick) dismiss();
            }
        });
        if (selectedCalendar != null) {
            // A preset day outside the range changes nothing in the calendar, but the next line
            // still sets the title to its month.
            calendarView.scrollToCalendar(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
            // This is set by hand because the month-change listener fires only when the shown
            // month actually changes. Without a preset day, this code never sets the title.
            title.setText(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth());
        }
        // The pager keeps the index within the range, so paging at either end leaves the month
        // unchanged.
        view.findViewById(R.id.iv_calendar_prev).setOnClickListener(v -> calendarView.scrollToPre());
        view.findViewById(R.id.iv_calendar_next).setOnClickListener(v -> calendarView.scrollToNext());
        return view;
    }
}
