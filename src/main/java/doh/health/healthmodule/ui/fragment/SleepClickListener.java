/*
 * Dispatches the sleep log's taps by the type code given at construction, with one listener
 * instance per control. Code 3, and any other value not listed, falls to the default and does
 * nothing.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.ui.calendarview.Calendar;

/**
 * The controls of the sleep log: 0 previous month, 1 next month, 2 today, 3 the record tab (this
 * page), 4 the statistics tab, 5 add a sleep, 6 close the sleep dialog.
 */
public class SleepClickListener implements View.OnClickListener {
    private final SleepFragment fragment;
    private final int type;

    public SleepClickListener(SleepFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                fragment.binding.calendarView.scrollToPre(true);
                break;
            case 1:
                fragment.binding.calendarView.scrollToNext(true);
                break;
            case 2:
                fragment.binding.calendarView.scrollToCurrent();
                // A fresh Calendar is built from todayCalendar's year, month and day and flagged
                // as the current day. It is then passed to onCalendarSelect with true, just as a
                // tapped day would be.
                Calendar today = new Calendar();
                today.setYear(fragment.todayCalendar.getYear());
                today.setMonth(fragment.todayCalendar.getMonth());
                today.setDay(fragment.todayCalendar.getDay());
                today.setCurrentDay(true);
                fragment.onCalendarSelect(today, true);
                break;
            case 4:
                // The statistics tab opens as a separate screen by route rather than switching
                // within this page.
                new MNavigator.FragmentBuilder(fragment.requireActivity()).setScreenPath("al://app/health/SleepStaticsFragment").build().go();
                break;
            case 5:
                // A null bean opens the dialog for a new sleep, and SleepFragment.defaultType
                // fills the position argument.
                fragment.showEditDialog(null, SleepFragment.defaultType);
                break;
            case 6:
                // The dialog may not have been created yet, hence the null check.
                if (fragment.editDialog != null) fragment.editDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
