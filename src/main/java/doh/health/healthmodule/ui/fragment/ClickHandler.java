/*
 * Turns taps on the water statistics screen into changes on WaterStatisticFragment: the type
 * chosen at construction picks the calendar dialog, a view mode, or a step forward or back. The
 * Calendar cursor (0-based months) and selectedDate (1-based months) describe the same day and are
 * updated together. load then requests the data that fits viewMode. The calendar dialog hands its
 * views and itself to the fragment's fields and registers the fragment as the calendar's listener,
 * so later callbacks on the fragment act on this dialog.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import java.util.TimeZone;

import doh.health.baselib.R;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.healthmodule.ui.adpter.MonthAdapter;

/**
 * The controls of the water statistics: 0 the date (a calendar to pick a day or week, the months
 * of a year in month mode), 1 week, 2 day, 3 month, 4 the next period, 5 the previous one.
 */
public class ClickHandler implements View.OnClickListener {
    private final WaterStatisticFragment fragment;
    private final int type;

    public ClickHandler(WaterStatisticFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                showCalendar();
                break;
            case 1:
            case 2:
            case 3:
                // the tabs are week, day, month; the modes day 0, week 1, month 2
                fragment.viewMode = type == 1 ? 1 : type == 2 ? WaterStatisticFragment.MODE_DAY : 2;
                // Exactly one of the three tabs ends up selected, the one for the type tapped.
                fragment.binding.tvWeek.setSelected(type == 1);
                fragment.binding.tvDay.setSelected(type == 2);
                fragment.binding.tvMonth.setSelected(type == 3);
                load();
                break;
            default:
                // Every type not matched above steps the period: 4 goes forward, any other goes
                // back.
                int step = type == 4 ? 1 : -1;
                // A copy is stepped and then stored in place of the old cursor object.
                java.util.Calendar cursor = (java.util.Calendar) fragment.calendarCursor.clone();
                if (fragment.viewMode == WaterStatisticFragment.MODE_DAY) {
                    cursor.add(java.util.Calendar.DAY_OF_MONTH, step);
                } else if (fragment.viewMode == 1) {
                    cursor.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
                } else {
                    // Day 1 first, so from 31 January one month forward gives 1 February, and the
                    // selected day becomes 1.
                    cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
                    cursor.add(java.util.Calendar.MONTH, step);
                }
                fragment.calendarCursor = cursor;
                fragment.selectedDate.setYear(cursor.get(java.util.Calendar.YEAR));
                fragment.selectedDate.setMonth(cursor.get(java.util.Calendar.MONTH) + 1);
                fragment.selectedDate.setDay(cursor.get(java.util.Calendar.DAY_OF_MONTH));
                load();
                break;
        }
    }

    /** Loads the chart of the mode for the date the cursor is on. */
    private void load() {
        // Day and month modes also refresh the date text here; week mode only requests its range.
        if (fragment.viewMode == WaterStatisticFragment.MODE_DAY) {
            fragment.requestHourlyData();
            fragment.updateDateText();
        } else if (fragment.viewMode == 1) {
            fragment.requestCustomRange();
        } else {
            fragment.requestMonthRange();
            fragment.updateDateText();
        }
    }

    private void showCalendar() {
        View view = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.layout_statistic_calendar, null);
        ALCommonDialog dialog = new ALCommonDialog(fragment.requireActivity());
        dialog.setContentView(view);
        // The dialog is kept on the fragment in loadingDialog; the month callback below dismisses
        // it through the local reference.
        fragment.loadingDialog = dialog;
        fragment.titleView = view.findViewById(R.id.tv_calendar_title);
        fragment.leftArrow = view.findViewById(R.id.iv_calendar_left);
        fragment.rightArrow = view.findViewById(R.id.iv_calendar_right);
        fragment.calendarView = view.findViewById(R.id.calendar_view);
        androidx.recyclerview.widget.RecyclerView months = view.findViewById(R.id.rv_month);
        // The range ends at the current year and month in a fixed time zone, with the month made
        // 1-based, and starts on 1 January 2014.
        java.util.Calendar now = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        fragment.calendarView.setRange(2014, 1, 1, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, -1);
        if (fragment.viewMode == 2) {
            // a year of months: a month picked is shown, the arrows change the year
            fragment.calendarView.setVisibility(View.GONE);
            fragment.monthAdapter = new MonthAdapter(fragment.requireActivity());
            months.setAdapter(fragment.monthAdapter);
            fragment.monthAdapter.setData(fragment.selectedDate, fragment.monthNames, true);
            fragment.monthAdapter.setOnItemClickListener(month -> {
                // the adapter gives the 0-based position
                fragment.calendarCursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
                // The year comes from selectedDate, which the arrows change through changeYear
                // while the dialog is open.
                fragment.calendarCursor.set(java.util.Calendar.YEAR, fragment.selectedDate.getYear());
                fragment.calendarCursor.set(java.util.Calendar.MONTH, month);
                fragment.selectedDate.setMonth(month + 1);
                fragment.selectedDate.setDay(1);
                fragment.requestMonthRange();
                fragment.updateDateText();
                dialog.dismiss();
            });
            fragment.leftArrow.setOnClickListener(v -> changeYear(-1));
            fragment.rightArrow.setOnClickListener(v -> changeYear(1));
        } else {
            // Day and week modes pick from the month grid; the fragment receives its selection,
            // month and year changes.
            months.setVisibility(View.GONE);
            fragment.calendarView.setOnCalendarSelectListener(fragment);
            fragment.calendarView.setOnCalendarInterceptListener(fragment);
            fragment.calendarView.setOnMonthChangeListener(fragment);
            fragment.calendarView.setOnYearChangeListener(fragment);
            fragment.calendarView.scrollToCalendar(fragment.selectedDate.getYear(), fragment.selectedDate.getMonth(), fragment.selectedDate.getDay());
            fragment.leftArrow.setOnClickListener(v -> fragment.calendarView.scrollToPre(true));
            fragment.rightArrow.setOnClickListener(v -> fragment.calendarView.scrollToNext(true));
            fragment.requestMonthlyStatistics();
        }
        fragment.refreshArrowsAndTitle();
        dialog.show();
    }

    /**
     * Used only in month mode: the year on selectedDate moves by step and the fragment is told
     * through onYearChange.
     */
    private void changeYear(int step) {
        fragment.selectedDate.setYear(fragment.selectedDate.getYear() + step);
        fragment.onYearChange(fragment.selectedDate.getYear());
    }
}
