/*
 * Handles each tap of the calories screen, chosen by the type fixed at construction, by changing
 * state held on CaloriesFragment and asking it to reload. Navigation taps move the fragment's
 * selectedDate, a Calendar with 0-based months, and copy its year, month plus one and day into
 * selectedCalendar. reload then picks the loader for viewMode and refreshes the date title. The
 * date picker dialog stores its views and itself on the fragment, which also listens to the
 * calendar, so the fragment's callbacks and this class share that state.
 */
package doh.health.healthmodule.ui.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R
import doh.health.baselib.ui.calendarview.CalendarView
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.dialog.ALHealthDataSetDialog
import doh.health.healthmodule.ui.adpter.MonthAdapter
import storage.AppCache
import utils.PageHelper

/**
 * The calories screen's taps: 0 guide, 1 date picker, 2 Health Connect data, 3 next view mode
 * (day, week, month), 4 edit the target, 5 next and 6 previous day/week/month, 7 the permission
 * banner (Health Connect), 8 close the banner for good.
 */
class CaloriesClickListener(private val fragment: CaloriesFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> ALCommonDialog(fragment.requireActivity()).setMessage(doh.health.healthmodule.R.string.calories_guide)
                .setButton0OnClickListener(R.string.ok).show()
            1 -> showDatePicker()
            2, 7 -> PageHelper.open(fragment.requireActivity())
            3 -> {
                // Cycles 0, 1, 2 and back: from month view the next tap gives (2 + 1) % 3 = 0, the
                // day view.
                fragment.viewMode = (fragment.viewMode + 1) % 3
                reload()
            }
            4 -> {
                val dialog = ALHealthDataSetDialog(fragment.requireActivity())
                dialog.setMaxLength(4)
                dialog.setDataUnit(fragment.getString(doh.health.healthmodule.R.string.kcal))
                dialog.setDefaultData(fragment.targetCalories.toString(), true)
                // The dialog's OK button is rebound so confirming goes through
                // onTargetDialogConfirm, which receives the dialog to read the entry.
                dialog.findViewById<View>(R.id.tv_ok).setOnClickListener { CaloriesFragment.onTargetDialogConfirm(fragment, dialog) }
                dialog.show()
            }
            5, 6 -> {
                val step = if (type == 5) 1 else -1
                // Calendar.add carries across months and years; a month step clamps the day, so 31
                // January plus one month gives the last day of February.
                val date = fragment.selectedDate!!
                when (fragment.viewMode) {
                    0 -> date.add(java.util.Calendar.DATE, step)
                    1 -> date.add(java.util.Calendar.DATE, 7 * step)
                    else -> date.add(java.util.Calendar.MONTH, step)
                }
                fragment.selectedCalendar!!.year = date[java.util.Calendar.YEAR]
                fragment.selectedCalendar!!.month = date[java.util.Calendar.MONTH] + 1
                fragment.selectedCalendar!!.day = date[java.util.Calendar.DAY_OF_MONTH]
                reload()
            }
            8 -> {
                // The close is kept in AppCache under this key, then the banner is hidden at once.
                AppCache.instance.putBoolean("permission_calories_close", true)
                fragment.binding!!.layoutPermission.root.visibility = View.GONE
            }
        }
    }

    private fun reload() {
        // Dispatches on viewMode: 0 loads the day's hours, 1 applies the week's date range,
        // anything else loads the month; the title is refreshed in every mode.
        when (fragment.viewMode) {
            0 -> fragment.loadHourData()
            1 -> fragment.applyDateRange()
            else -> fragment.loadMonthDetail()
        }
        fragment.updateDateTitle()
    }

    /** The picker: the month's days (marked where calories were burnt), or the year's months in month mode. */
    private fun showDatePicker() {
        val view = LayoutInflater.from(fragment.requireActivity()).inflate(doh.health.healthmodule.R.layout.dialog_health_calendar, null)
        val calendarView = view.findViewById<CalendarView>(R.id.calendar_view_popup)
        val months = view.findViewById<RecyclerView>(R.id.rv_calendar_month)
        // The dialog's views go into the fragment's fields before updateArrowStates and
        // loadMonthSummary are called below.
        fragment.calendarView = calendarView
        fragment.titleText = view.findViewById<AppCompatTextView>(R.id.tv_calendar_title)
        fragment.prevArrow = view.findViewById<AppCompatImageView>(R.id.iv_calendar_prev)
        fragment.nextArrow = view.findViewById<AppCompatImageView>(R.id.iv_calendar_next)
        val today = fragment.todayCalendar!!
        // Days can be chosen from 1 January 2014 up to the year and month of todayCalendar.
        calendarView.setRange(2014, 1, 1, today.year, today.month, -1)
        calendarView.setOnCalendarSelectListener(fragment)
        calendarView.setOnYearChangeListener(fragment)
        calendarView.setOnMonthChangeListener(fragment)
        calendarView.setOnCalendarInterceptListener(fragment)
        val selected = fragment.selectedCalendar!!
        calendarView.scrollToCalendar(selected.year, selected.month, selected.day)
        if (fragment.viewMode == 2) {
            calendarView.visibility = View.GONE
            months.visibility = View.VISIBLE
            val adapter = MonthAdapter(fragment.requireActivity())
            adapter.setData(selected, fragment.monthNames, true)
            // the adapter hands over the 0-based row: January is 0
            adapter.setOnItemClickListener { month ->
                selected.month = month + 1
                val date = fragment.selectedDate!!
                val day = date[java.util.Calendar.DAY_OF_MONTH]
                // The date moves to day 1 of the picked month before the old day is clamped: 31
                // March with February picked in a 28-day year gives day 28, with no rollover into
                // March.
                date.set(selected.year, month, 1)
                selected.day = minOf(day, date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
                date[java.util.Calendar.DAY_OF_MONTH] = selected.day
                // tipDialog is read when a month is tapped, which is after it has been assigned
                // and shown below.
                fragment.tipDialog!!.dismiss()
                reload()
            }
            months.adapter = adapter
            fragment.monthAdapter = adapter
        }
        fragment.prevArrow!!.setOnClickListener { stepPicker(-1) }
        fragment.nextArrow!!.setOnClickListener { stepPicker(1) }
        fragment.tipDialog = ALCommonDialog(fragment.requireActivity()).setContentView(view)
        fragment.updateArrowStates()
        fragment.loadMonthSummary()
        fragment.tipDialog!!.show()
    }

    /**
     * Month mode steps the year on selectedCalendar and passes it to onYearChange; the other modes
     * scroll the calendar view back or forward.
     */
    private fun stepPicker(step: Int) {
        if (fragment.viewMode == 2) {
            fragment.selectedCalendar!!.year += step
            fragment.onYearChange(fragment.selectedCalendar!!.year)
        } else if (step < 0) {
            fragment.calendarView!!.scrollToPre()
        } else {
            fragment.calendarView!!.scrollToNext()
        }
    }
}
