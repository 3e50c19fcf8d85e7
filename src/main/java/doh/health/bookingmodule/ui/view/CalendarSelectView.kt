/*
 * Wraps a CalendarView in a month picker with arrow buttons and a month and year header. The view
 * registers itself for the calendar's select, month-change and intercept callbacks. showCalender
 * tracks the displayed month for the header and arrows, curCalender holds today for blocking
 * earlier days, and clicked dates go to the listener. A date given to setSelectCalender is only
 * scrolled to when the view next becomes visible.
 */
package doh.health.bookingmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import doh.health.baselib.R.array
import doh.health.baselib.ui.calendarview.Calendar
import doh.health.baselib.ui.calendarview.CalendarView
import doh.health.bookingmodule.R.string
import doh.health.bookingmodule.databinding.BkViewCalendarSelectBinding
import utils.ResourceUtils

class CalendarSelectView : RelativeLayout, CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarInterceptListener {
    /**
     * Selection supplied by the host; when null, the next show returns to today's month and clears
     * any selection.
     */
    private var selectCalender: Calendar? = null
    private var listener: OnCalendarSelectViewListener? = null
    private lateinit var monthList: List<String>
    private lateinit var binding: BkViewCalendarSelectBinding

    /**
     * Month on screen, used by the header and arrows; only year and month are read.
     */
    private lateinit var showCalender: Calendar
    /**
     * Today's date, fixed at construction.
     */
    private lateinit var curCalender: Calendar

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        // The layout is inflated without a parent and then added as a child of this layout.
        binding = BkViewCalendarSelectBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        monthList = ResourceUtils.getStringArray(array.bs_month_string_array).toMutableList()
        val cal = java.util.Calendar.getInstance()

        val curYear = cal.get(java.util.Calendar.YEAR)
        // java.util.Calendar months are zero-based, so 1 is added; the header later reads
        // monthList at month - 1.
        val curMonth = cal.get(java.util.Calendar.MONTH) + 1
        val curDay: Int = cal.get(java.util.Calendar.DAY_OF_MONTH)

        curCalender = Calendar()
        curCalender.year = curYear
        curCalender.month = curMonth
        curCalender.day = curDay

        showCalender = Calendar()
        showCalender.year = curYear
        showCalender.month = curMonth
        showCalender.day = 1

        // The earliest reachable month is the current one, from day 1, and the latest is the same
        // month of the next year.
        binding.calendarView.setRange(
            curYear,
            curMonth,
            1,
            curYear + 1,
            curMonth,
            -1
        )
        binding.imgLeft.setOnClickListener { binding.calendarView.scrollToPre() }
        binding.imgRight.setOnClickListener { binding.calendarView.scrollToNext() }
        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.setOnYearChangeListener(this)
        binding.calendarView.setOnMonthChangeListener(this)
        binding.calendarView.setOnCalendarInterceptListener(this)
        // Sets the header and arrows for the starting month before any month-change callback has
        // arrived.
        updateMonthView()
    }

    interface OnCalendarSelectViewListener {
        fun onCalendarSelected(calendar: Calendar)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    fun setListener(onCalendarSelectViewListener: OnCalendarSelectViewListener?) {
        listener = onCalendarSelectViewListener
    }

    fun setSelectCalender(calendar: Calendar?) {
        selectCalender = calendar
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // When the view is shown, it either restores the stored selection's month or returns to
        // today's month with the selection cleared, then redraws the header.
        if (visibility == VISIBLE) {
            selectCalender?.let { it ->
                binding.calendarView.scrollToCalendar(
                    it.year,
                    it.month,
                    it.day
                )
                showCalender.year = it.year
                showCalender.month = it.month
            } ?: run {
                binding.calendarView.scrollToCurrent()
                binding.calendarView.clearSingleSelect()
                showCalender.year = curCalender.year
                showCalender.month = curCalender.month
            }
            updateMonthView()
        }
    }

    fun resetLastSelect() {
        selectCalender?.let {
            binding.calendarView.scrollToCalendar(it.year, it.month, it.day)
        }
    }

    fun clearSingleSelect(){
        binding.calendarView.clearSingleSelect()
    }

    private fun updateMonthView() {
        val minCal = binding.calendarView.minRangeCalendar
        val maxCal = binding.calendarView.maxRangeCalendar
        // The left arrow shows only when the displayed month is later than the range's first
        // month. For example, if the range starts at month 5 of year Y, showing 5/Y hides it and
        // 6/Y shows it.
        if (showCalender.year >= minCal.year && (showCalender.year != minCal.year || showCalender.month > minCal.month)) {
            binding.imgLeft.visibility = VISIBLE
        } else {
            binding.imgLeft.visibility = INVISIBLE
        }

        if (showCalender.year <= maxCal.year && (showCalender.year != maxCal.year || showCalender.month < minCal.month)) {
            binding.imgRight.visibility = VISIBLE
        } else {
            binding.imgRight.visibility = INVISIBLE
        }
        binding.tvMonth.text = ResourceUtils.getString(
            string.bk_month_year_format,
            monthList[showCalender.month - 1], showCalender.year.toString()
        )

    }

    override fun onYearChange(curYear: Int) {

    }

    /**
     * Keeps showCalender in step whenever the calendar reports a new month, so the header matches
     * the visible page.
     */
    override fun onMonthChange(curYear: Int, curMonth: Int) {
        showCalender.year = curYear
        showCalender.month = curMonth
        updateMonthView()
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar?.let {
            // Only user clicks reach the listener; selections reported with isClick false are
            // dropped.
            if (isClick) {
                listener?.onCalendarSelected(it)
            }
        }
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {}

    // Days before today cannot be selected
    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        calendar?.run {
            // A day equal to curCalender compares as 0 and stays selectable; a null calendar falls
            // through to false.
            return compareTo(curCalender) < 0
        }
        return false
    }

}
