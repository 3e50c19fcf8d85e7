/*
 * Turns taps on the heart rate screen into changes on HeartRateFragment, picked by the type given
 * at construction. Stepping moves the fragment's cursorCalendar in place and copies its date, with
 * the month made 1-based, into selectedCalendar. load then fetches the data for viewMode and
 * refreshes the title.
 */
package doh.health.healthmodule.ui.fragment

import android.view.View
import doh.health.baselib.ui.dialog.BottomSheetBaseDialog
import storage.AppCache
import utils.PageHelper
import java.util.Calendar as WeirdCalendar

/**
 * The heart rate screen's taps: 0 date picker, 1 previous and 4 next day/week/month, 2 month,
 * 3 week and 5 day view, 6 the permission banner (Health Connect), 7 close the banner for good.
 */
class FragmentClickListener(private val fragment: HeartRateFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val picker = BottomSheetBaseDialog.getCalendarDialog()
                // The fragment itself receives the picked day and the year changes from the bottom
                // sheet.
                picker.setOnItemClickListener(fragment)
                picker.setOnYearChangeListener(fragment)
                picker.setSelectedCalendar(fragment.selectedCalendar)
                picker.setDisableRange(true)
                picker.show(fragment.childFragmentManager)
            }
            1, 4 -> {
                val step = if (type == 4) 1 else -1
                val cursor = fragment.cursorCalendar!!
                when (fragment.viewMode) {
                    // Day view moves one day, week view seven, month view one month; add carries
                    // into month and year, so 1 March minus one day gives the last day of
                    // February.
                    0 -> cursor.add(WeirdCalendar.DATE, step)
                    1 -> cursor.add(WeirdCalendar.DATE, 7 * step)
                    else -> cursor.add(WeirdCalendar.MONTH, step)
                }
                fragment.selectedCalendar!!.year = cursor[WeirdCalendar.YEAR]
                fragment.selectedCalendar!!.month = cursor[WeirdCalendar.MONTH] + 1
                fragment.selectedCalendar!!.day = cursor[WeirdCalendar.DAY_OF_MONTH]
                load()
            }
            2, 3, 5 -> {
                fragment.viewMode = if (type == 2) 2 else if (type == 3) 1 else 0
                load()
            }
            6 -> PageHelper.open(fragment.requireActivity())
            7 -> {
                // The close is kept in AppCache under this key, then the banner is hidden at once.
                AppCache.store.putBoolean("permission_heart_rate_close", true)
                fragment.binding!!.syncLayout.root.visibility = View.GONE
            }
        }
    }

    private fun load() {
        when (fragment.viewMode) {
            0 -> fragment.fetchDayRecords()
            1 -> fragment.applyDateRange()
            else -> fragment.loadMonthSummary()
        }
        fragment.updateTitle()
    }
}
