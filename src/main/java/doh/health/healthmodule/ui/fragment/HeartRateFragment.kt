/*
 * Shows heart-rate data for a selected day, week or month as a pillar chart, with a date header
 * and back/forward controls. initData builds today's date in the Asia/Dubai zone. It stores that
 * date both in the Java Calendar cursorCalendar and in the calendar-view Calendar
 * selectedCalendar, then requests the day's hourly data. The show methods each turn a list of
 * HeartRateDataBean into axis labels, five grid lines and one pillar per bean. Calendar clicks go
 * through onCalendarSelect, which syncs cursorCalendar and then loads the day or recomputes the
 * week range depending on viewMode; updateTitle redraws the header from that shared state.
 * onResume checks Health Connect permissions off the main thread to decide whether the sync card
 * shows, and onPause cancels that check.
 */
package doh.health.healthmodule.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import doh.health.baselib.R
import doh.health.baselib.beans.HeartRateDataBean
import doh.health.baselib.ui.SleepDayChart2
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.calendarview.Calendar
import doh.health.baselib.ui.calendarview.CalendarView
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.healthmodule.R as HealthR
import doh.health.healthmodule.databinding.FragmentHeartRateBinding
import doh.health.healthmodule.ui.adpter.MonthAdapter
import doh.health.healthmodule.ui.mvp.contact.HeartRateContact
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.RequestManager
import permission.ThreadUtils
import presenter.HeartRatePresenter
import presenter.HeartRateRequestObserver
import presenter.HourlyHeartRateRequest
import storage.AppCache
import utils.CalendarParams
import utils.DateUtils
import utils.ResourceUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.Calendar as WeirdCalendar

/**
 * The fragment is its own view for the presenter and its own listener for calendar selection, year
 * and month paging and interception, so all of those callbacks act on the shared date fields
 * below.
 */
class HeartRateFragment : ALBaseFragment<HeartRateContact.IHeartRateView, HeartRatePresenter>(), HeartRateContact.IHeartRateView, CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

    /**
     * Set in createContentView; every drawing method uses binding!!, so none of them may run
     * before the view is created.
     */
    var binding: FragmentHeartRateBinding? = null

    /**
     * Read by updateTitle, updateNavigation and onCalendarSelect: 0 takes the single-day path, 1
     * the week-range path and 2 the month path.
     */
    var viewMode = DEFAULT_MODE

    /**
     * Today's year, month and day in the Asia/Dubai zone, set once in initData; updateTitle
     * compares the selection with it to decide whether moving forward is allowed.
     */
    var todayCalendar: Calendar? = null

    /**
     * Filled from a string array in initData and indexed with month - 1, where month runs from 1
     * to 12.
     */
    var monthNames: List<String>? = null

    /**
     * Indexed with DAY_OF_WEEK - 1, so 0 stands for Sunday and 6 for Saturday.
     */
    var weekNames: List<String>? = null

    /**
     * The current selection with a 1-based month; onCalendarSelect replaces it with the view's own
     * object, and other methods change it in place.
     */
    var selectedCalendar: Calendar? = null

    /**
     * The last list given to showDailyRates.
     */
    var dayBeans: List<HeartRateDataBean>? = null

    /**
     * The last list given to showWeeklyRates or showMonthlyRates; both methods write to this
     * field.
     */
    var periodBeans: List<HeartRateDataBean>? = null

    /**
     * Java Calendar counterpart of selectedCalendar, with a 0-based month. updateTitle reads the
     * weekday from it, and applyDateRange hands a clone of it to CalendarParams.getWeekRange.
     */
    var cursorCalendar: WeirdCalendar? = null

    /**
     * The Health Connect permission string for reading HeartRateRecord, checked against the
     * granted set in showCaloriesCardIfNeeded.
     */
    val readPermission: String = HealthPermission.getReadPermission(HeartRateRecord::class)
    /**
     * If it is showing, onCalendarSelect dismisses it when a date is clicked.
     */
    var dialog: ALCommonDialog? = null

    /**
     * updateNavigation needs all four of these picker views together and does nothing while any of
     * them is null.
     */
    var titleView: AppCompatTextView? = null
    var leftArrow: AppCompatImageView? = null
    var rightArrow: AppCompatImageView? = null
    var calendarView: CalendarView? = null
    /**
     * Reloaded with the current selection in onYearChange.
     */
    var monthAdapter: MonthAdapter? = null
    /**
     * Set to true by the first clicked date in onCalendarSelect.
     */
    var hasUserSelection = false
    /**
     * The permission check started in onResume, kept so that onPause can cancel it.
     */
    private var permissionJob: Job? = null

    /**
     * Draws one day as 25 columns: x labels every four hours at columns 1, 5, …, 25 and one pillar
     * per bean, placed by the hour parsed from its dateTime.
     */
    override fun showDailyRates(beanList: MutableList<HeartRateDataBean>) {
        dayBeans = beanList
        val xdata: MutableList<SleepDayChart2.AxisItem> = ArrayList()
        val ydata: MutableList<SleepDayChart2.AxisItem> = ArrayList()
        val lineData: MutableList<SleepDayChart2.LineItem> = ArrayList()
        val pillarData: MutableList<SleepDayChart2.PillarItem> = ArrayList()
        var `is`: SleepDayChart2.AxisItem
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "0:00"
        `is`.index = 1
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "4:00"
        `is`.index = 5
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "8:00"
        `is`.index = 9
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "12:00"
        `is`.index = 13
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "16:00"
        `is`.index = 17
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "20:00"
        `is`.index = 21
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "24:00"
        `is`.index = 25
        xdata.add(`is`)  //初始化数据

        if (dayBeans != null && !dayBeans!!.isEmpty()) {
            for (bean in dayBeans!!) {
                val item = SleepDayChart2.PillarItem()
                // The second space-separated token of dateTime must be an integer hour; a missing
                // or non-numeric token throws inside this try, and that bean is skipped without a
                // pillar.
                try {
                    val split = bean.dateTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    var hour = split[1].toInt()
                    // Heights are percentages of a 250 bpm top: lowest 60 and highest 120 give
                    // startYPer 24 and endYPer 48.
                    item.startYPer = bean.lowest * 100 / 250
                    item.endYPer = bean.highest * 100 / 250
                    item.value = "" + bean.lowest + "-" + bean.highest + "bpm"
                    // hour h is drawn in column h + 1
                    item.name = (if (hour < 10) "0$hour:00" else "$hour:00") + "-" + ((++hour).let { if (it < 10) "0$it:00" else "$it:00" })
                    // hour was already incremented inside the name expression, so index is the
                    // parsed hour plus one: token 9 gives name "09:00-10:00" and index 10, and
                    // token 23 gives "23:00-24:00" and index 24.
                    item.index = hour
                    pillarData.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Y labels 0 to 200 in steps of 50 sit on rows 1 to 5, anchored right-bottom; the other
        // two show methods build the same scale.
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "0"
        `is`.index = 1
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "50"
        `is`.index = 2
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "100"
        `is`.index = 3
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "150"
        `is`.index = 4
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "200"
        `is`.index = 5
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)

        // One grid line per row, matching setRowNumber(5) below.
        for (i in 1..5) {
            val line = SleepDayChart2.LineItem()
            line.index = i
            lineData.add(line)
        }
        binding!!.heartRateChart.setRowNumber(5)
        binding!!.heartRateChart.setXData(xdata)
        binding!!.heartRateChart.setYData(ydata)
        binding!!.heartRateChart.setRowLineData(lineData)
        binding!!.heartRateChart.setPillarData(pillarData)
        // 25 columns span 0:00 at column 1 through 24:00 at column 25.
        binding!!.heartRateChart.setColumnNumber(25)

    }

    /**
     * Plots the selected month with one column per day, labelled at days 2, 9, 16 and 23 plus a
     * last label, and places each bean's pillar on its day of the month. selectedCalendar and
     * monthNames must already be set, so initData must have run.
     */
    override fun showWeeklyRates(beanList: MutableList<HeartRateDataBean>) {
        periodBeans = beanList
        binding!!.heartRateChart.setVisibility(View.GONE)
        binding!!.heartRateChart.setVisibility(View.VISIBLE)
        val calendar = selectedCalendar
        val xdata: MutableList<SleepDayChart2.AxisItem> = ArrayList()
        val ydata: MutableList<SleepDayChart2.AxisItem> = ArrayList()
        val lineData: MutableList<SleepDayChart2.LineItem> = ArrayList()
        val pillarData: MutableList<SleepDayChart2.PillarItem> = ArrayList()
        var `is`: SleepDayChart2.AxisItem
        `is` = SleepDayChart2.AxisItem()
        // calendar1 is moved to the first of the selected month only to learn the month's length;
        // its other fields come from the current time.
        val calendar1: WeirdCalendar = WeirdCalendar.getInstance()
        calendar1.set(WeirdCalendar.DATE, 1)
        calendar1.set(WeirdCalendar.YEAR, calendar!!.getYear())
        calendar1.set(WeirdCalendar.MONTH, calendar!!.getMonth() - 1)
        if (monthNames != null) {
            val monthName = monthNames!![calendar.getMonth() - 1]
        }
        `is`.text = "2"
        `is`.index = 2
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "9"
        `is`.index = 9
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "16"
        `is`.index = 16
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "23"
        `is`.index = 23
        xdata.add(`is`)

        // getActualMaximum gives the month length. Months longer than 29 days end the axis with a
        // "30" label at column 30, while shorter ones label their last day, so a 28-day month ends
        // with "28" at 28. The column count set below is the true length, so a 31-day month gets
        // 31 columns.
        calendar1.set(WeirdCalendar.DATE, calendar1.getActualMaximum(WeirdCalendar.DATE))
        val daysNumber = calendar1.get(WeirdCalendar.DATE)
        `is` = SleepDayChart2.AxisItem()
        if (daysNumber > 29) {
            `is`.text = "30"
            `is`.index = 30
            xdata.add(`is`)
        } else {
            `is`.text = daysNumber.toString()
            `is`.index = daysNumber
            xdata.add(`is`)
        }  //初始化数据

        // dateTime is split on "-" as year-month-day with no try, so a null dateTime or one
        // without three numeric parts throws out of the method.
        if (periodBeans != null && !periodBeans!!.isEmpty()) {
            for (bean in periodBeans!!) {
                val item = SleepDayChart2.PillarItem()
                item.startYPer = bean.lowest * 100 / 250
                item.endYPer = bean.highest * 100 / 250
                item.value = "" + bean.lowest + "-" + bean.highest + "bpm"
                val split = bean.dateTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // The name is the day part followed by that month's name, and the index is the day
                // number, so a bean dated on the 7th lands in column 7.
                item.name = split[2] + " " + split[1].toInt().let {
                    this.monthNames!![it - 1]
                }
                item.index = split[2].toInt()
                pillarData.add(item)
            }
        }

        `is` = SleepDayChart2.AxisItem()
        `is`.text = "0"
        `is`.index = 1
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "50"
        `is`.index = 2
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "100"
        `is`.index = 3
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "150"
        `is`.index = 4
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "200"
        `is`.index = 5
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)

        for (i in 1..5) {
            val line = SleepDayChart2.LineItem()
            line.index = i
            lineData.add(line)
        }
        binding!!.heartRateChart.setRowNumber(5)
        binding!!.heartRateChart.setXData(xdata)
        binding!!.heartRateChart.setYData(ydata)
        binding!!.heartRateChart.setRowLineData(lineData)
        binding!!.heartRateChart.setPillarData(pillarData)
        binding!!.heartRateChart.setColumnNumber(daysNumber)
    }

    /**
     * Draws seven columns labelled Sunday through Saturday and places each bean under its weekday.
     */
    override fun showMonthlyRates(beanList: MutableList<HeartRateDataBean>) {
        periodBeans = beanList
        val xdata: MutableList<SleepDayChart2.AxisItem> = ArrayList()
        val ydata: MutableList<SleepDayChart2.AxisItem> = ArrayList()
        val lineData: MutableList<SleepDayChart2.LineItem> = ArrayList()
        val pillarData: MutableList<SleepDayChart2.PillarItem> = ArrayList()
        var `is`: SleepDayChart2.AxisItem
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.sun)
        `is`.index = 1
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.mon)
        `is`.index = 2
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.tue)
        `is`.index = 3
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.wed)
        `is`.index = 4
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.thu)
        `is`.index = 5
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.fri)
        `is`.index = 6
        xdata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = getString(R.string.sat)
        `is`.index = 7
        xdata.add(`is`)
        //初始化数据

        if (periodBeans != null && !periodBeans!!.isEmpty()) {
            // As in showWeeklyRates, each dateTime must parse as year-month-day with no error
            // handling, and two beans on the same weekday share one column.
            for (bean in periodBeans!!) {
                val item = SleepDayChart2.PillarItem()
                item.startYPer = bean.lowest * 100 / 250
                item.endYPer = bean.highest * 100 / 250
                item.value = "" + bean.lowest + "-" + bean.highest + "bpm"
                val split = bean.dateTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                item.name = split[2] + " " + split[1].toInt().let {
                    this.monthNames!![it - 1]
                }
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the x-axis
                // indexes above, so a Tuesday gets index 3 under the tue label. The time fields
                // left over from the current time do not change the weekday.
                val calendar = WeirdCalendar.getInstance(Locale.US)
                calendar.set(WeirdCalendar.YEAR, split[0].toInt())
                calendar.set(WeirdCalendar.MONTH, split[1].toInt() - 1)
                calendar.set(WeirdCalendar.DATE, split[2].toInt())
                item.index = calendar.get(WeirdCalendar.DAY_OF_WEEK)
                pillarData.add(item)
            }
        }

        `is` = SleepDayChart2.AxisItem()
        `is`.text = "0"
        `is`.index = 1
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "50"
        `is`.index = 2
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "100"
        `is`.index = 3
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "150"
        `is`.index = 4
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)
        `is` = SleepDayChart2.AxisItem()
        `is`.text = "200"
        `is`.index = 5
        `is`.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        ydata.add(`is`)

        for (i in 1..5) {
            val line = SleepDayChart2.LineItem()
            line.index = i
            lineData.add(line)
        }
        binding!!.heartRateChart.setRowNumber(5)
        binding!!.heartRateChart.setXData(xdata)
        binding!!.heartRateChart.setYData(ydata)
        binding!!.heartRateChart.setRowLineData(lineData)
        binding!!.heartRateChart.setPillarData(pillarData)
        // One column per weekday.
        binding!!.heartRateChart.setColumnNumber(7)
    }

    /**
     * Inflates the binding and returns its root as the content view; from here on binding is
     * non-null.
     */
    override fun createContentView(): View {
        binding = FragmentHeartRateBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun createPresenter() = HeartRatePresenter()

    override fun statusBarLightColor() = R.color.color_ffebec

    override fun onCreateView() = HealthR.layout.fragment_heart_rate

    /**
     * The order matters: the name lists and both calendars must exist before updateTitle reads
     * them, and selectedCalendar must exist before fetchDayRecords builds its time range.
     */
    override fun initData() {
        // Each clickable view gets a FragmentClickListener that carries this fragment and its own
        // integer code from 0 to 7, so one listener class handles every header and sync-card
        // click.
        binding!!.currentDateText.setOnClickListener(FragmentClickListener(this, 0))
        monthNames = listOf(*ResourceUtils.getStringArray(R.array.bs_month_string_array))
        weekNames = listOf(*ResourceUtils.getStringArray(R.array.bs_week_string_array))
        // Dates are taken in the Asia/Dubai zone with Sunday as the first day of the week; clone
        // gives cursorCalendar its own copy, separate from this local.
        val calendar = WeirdCalendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        calendar.firstDayOfWeek = WeirdCalendar.SUNDAY
        cursorCalendar = calendar.clone() as WeirdCalendar
        val year = calendar.get(WeirdCalendar.YEAR)
        val month = calendar.get(WeirdCalendar.MONTH) + 1
        val day = calendar.get(WeirdCalendar.DAY_OF_MONTH)
        val week = calendar.get(WeirdCalendar.DAY_OF_WEEK)
        todayCalendar = Calendar()
        todayCalendar!!.setYear(year)
        todayCalendar!!.setMonth(month)
        todayCalendar!!.setDay(day)
        selectedCalendar = Calendar()
        selectedCalendar!!.setYear(year)
        selectedCalendar!!.setMonth(month)
        // week is DAY_OF_WEEK - 1, so Sunday is 0 and Saturday is 6, the index updateTitle uses
        // into weekNames.
        selectedCalendar!!.setWeek(week - 1)
        selectedCalendar!!.setDay(day)
        updateTitle()
        binding!!.heartRateChart.setLineColors(
            R.color.color_FF959B_00,
            R.color.color_FF959B
        )
        binding!!.heartRateChart.setPillarColor(R.color.color_FF4E58)
        // The first load is always today's single-day view, which matches DEFAULT_MODE.
        fetchDayRecords()
        binding!!.timeBackButton.setOnClickListener(FragmentClickListener(this, 1))
        binding!!.monthText.setOnClickListener(FragmentClickListener(this, 2))
        binding!!.weekText.setOnClickListener(FragmentClickListener(this, 3))
        binding!!.timeGoButton.setOnClickListener(FragmentClickListener(this, 4))
        binding!!.dayText.setOnClickListener(FragmentClickListener(this, 5))
        binding!!.syncLayout.root.setOnClickListener(FragmentClickListener(this, 6))
        binding!!.syncLayout.closeIcon.setOnClickListener(FragmentClickListener(this, 7))

    }

    /**
     * Requests the whole selected month, from day 1 at 00:00:00.000 to the last day at
     * 23:59:59.999 in Asia/Dubai, so a 30-day month ends on day 30 at 23:59:59.999. Nothing is
     * sent while the presenter is null.
     */
    fun fetchMonthRecords() {
        val START_TIME = WeirdCalendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        START_TIME.set(WeirdCalendar.YEAR, selectedCalendar!!.getYear())
        START_TIME.set(WeirdCalendar.MONTH, selectedCalendar!!.getMonth() - 1)
        START_TIME.set(WeirdCalendar.DAY_OF_MONTH, 1)
        START_TIME.set(WeirdCalendar.HOUR_OF_DAY, 0)
        START_TIME.set(WeirdCalendar.MINUTE, 0)
        START_TIME.set(WeirdCalendar.SECOND, 0)
        START_TIME.set(WeirdCalendar.MILLISECOND, 0)
        // The start is read before the day is moved, so startTime keeps day 1; reading
        // timeInMillis also makes Calendar settle on the month before getActualMaximum is asked
        // for its length.
        val startTime = START_TIME.timeInMillis
        START_TIME.set(WeirdCalendar.DATE, START_TIME.getActualMaximum(WeirdCalendar.DATE))
        START_TIME.set(WeirdCalendar.HOUR_OF_DAY, 23)
        START_TIME.set(WeirdCalendar.MINUTE, 59)
        START_TIME.set(WeirdCalendar.SECOND, 59)
        START_TIME.set(WeirdCalendar.MILLISECOND, 999)
        val endTime = START_TIME.timeInMillis
        val presenter = mPresenter as HeartRatePresenter?
        if (presenter != null) {
            // The request map carries the epoch-millisecond bounds and the zone name, and goes out
            // through RequestManager with a HeartRateRequestObserver tied to the presenter's
            // activity and showing a loading message.
            val map = HashMap<String, Any>()
            map["startTime"] = startTime
            map["endTime"] = endTime
            map["timeZone"] = "Asia/Dubai"
            RequestManager.subscribe(
                HeartRateRequestObserver(
                    presenter, presenter.requireActivity() as ALBaseActivity<*, *>, true,
                    presenter.requireActivity().getString(R.string.loading)
                ),
                RequestManager.getApiService().getHeartRateData(map)
            )
        }
    }

    /**
     * Requests the selected day from 00:00:00.000 to 23:59:59.999 in Asia/Dubai, adding type
     * "hour" to the parameters fetchMonthRecords sends and using HourlyHeartRateRequest as the
     * observer. Unlike fetchMonthRecords, it throws if mPresenter is null.
     */
    fun fetchDayRecords() {
        val START_TIME = WeirdCalendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        START_TIME.set(WeirdCalendar.YEAR, selectedCalendar!!.getYear())
        START_TIME.set(WeirdCalendar.MONTH, selectedCalendar!!.getMonth() - 1)
        START_TIME.set(WeirdCalendar.DATE, selectedCalendar!!.getDay())

        START_TIME.set(WeirdCalendar.HOUR_OF_DAY, 0)
        START_TIME.set(WeirdCalendar.MINUTE, 0)
        START_TIME.set(WeirdCalendar.SECOND, 0)
        START_TIME.set(WeirdCalendar.MILLISECOND, 0)
        val startTime = START_TIME.timeInMillis
        START_TIME.set(WeirdCalendar.HOUR_OF_DAY, 23)
        START_TIME.set(WeirdCalendar.MINUTE, 59)
        START_TIME.set(WeirdCalendar.SECOND, 59)
        START_TIME.set(WeirdCalendar.MILLISECOND, 999)
        val endTime = START_TIME.timeInMillis
        val presenter = mPresenter!! as HeartRatePresenter
        val map = HashMap<String, Any>()
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["timeZone"] = "Asia/Dubai"
        map["type"] = "hour"
        RequestManager.subscribe(
            HourlyHeartRateRequest(
                presenter, presenter.requireActivity() as ALBaseActivity<*, *>, true,
                presenter.requireActivity().getString(R.string.loading)
            ),
            RequestManager.getApiService().getHeartRateData(map)
        )
    }

    /**
     * Computes the same whole-month bounds as fetchMonthRecords but passes them to the presenter's
     * loadHeartRateRange with true as the middle argument instead of sending a request here.
     */
    fun loadMonthSummary() {
        val START_TIME =
            WeirdCalendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        START_TIME[WeirdCalendar.YEAR] = selectedCalendar!!.getYear()
        START_TIME[WeirdCalendar.MONTH] = selectedCalendar!!.getMonth() - 1
        START_TIME[WeirdCalendar.DAY_OF_MONTH] = 1
        START_TIME[WeirdCalendar.HOUR_OF_DAY] = 0
        START_TIME[WeirdCalendar.MINUTE] = 0
        START_TIME[WeirdCalendar.SECOND] = 0
        START_TIME[WeirdCalendar.MILLISECOND] = 0
        val startTime = START_TIME.timeInMillis
        START_TIME[WeirdCalendar.DATE] = START_TIME.getActualMaximum(WeirdCalendar.DATE)
        START_TIME[WeirdCalendar.HOUR_OF_DAY] = 23
        START_TIME[WeirdCalendar.MINUTE] = 59
        START_TIME[WeirdCalendar.SECOND] = 59
        START_TIME[WeirdCalendar.MILLISECOND] = 999
        val endTime = START_TIME.timeInMillis
        (mPresenter!! as HeartRatePresenter).loadHeartRateRange(startTime, true, endTime)
    }

    /**
     * rangeStart and rangeEnd hold the first and last dates of the current week range for the week
     * header; only their year, month and day are ever set, and they use the US locale and the
     * default time zone.
     */
    val rangeStart: WeirdCalendar =
        WeirdCalendar.getInstance(Locale.US)
    val rangeEnd: WeirdCalendar =
        WeirdCalendar.getInstance(Locale.US)

    /**
     * Recomputes the week that contains cursorCalendar and loads it. CalendarParams.getWeekRange
     * returns startTime and endTime strings, which are split on "-" as year-month-day. Each one
     * becomes an Asia/Dubai bound (the start at 00:00:00.000, the end at 23:59:59.999) and a date
     * copy in rangeStart or rangeEnd.
     */
    fun applyDateRange() {
        val endCalendar = rangeEnd
        val map: Map<String, Any> =
            CalendarParams.getWeekRange(cursorCalendar!!.clone() as WeirdCalendar)
        val calendarStart: WeirdCalendar =
            WeirdCalendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        val calendarEnd: WeirdCalendar =
            WeirdCalendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        try {
            val startTime = map["startTime"] as String?
            val startCalendar = rangeStart
            // If a string is empty or missing, that bound stays at the current time and its range
            // calendar keeps its old date.
            if (!TextUtils.isEmpty(startTime)) {
                val startStringArray =
                    startTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                calendarStart[WeirdCalendar.YEAR] = startStringArray[0].toInt()
                calendarStart[WeirdCalendar.MONTH] = startStringArray[1].toInt() - 1
                calendarStart[WeirdCalendar.DATE] = startStringArray[2].toInt()
                calendarStart[WeirdCalendar.HOUR_OF_DAY] = 0
                calendarStart[WeirdCalendar.MINUTE] = 0
                calendarStart[WeirdCalendar.SECOND] = 0
                calendarStart[WeirdCalendar.MILLISECOND] = 0
                startCalendar[WeirdCalendar.YEAR] = startStringArray[0].toInt()
                startCalendar[WeirdCalendar.MONTH] = startStringArray[1].toInt() - 1
                startCalendar[WeirdCalendar.DAY_OF_MONTH] = startStringArray[2].toInt()
            }
            val startMillis = calendarStart.timeInMillis
            val endTime = map["endTime"] as String?
            if (!TextUtils.isEmpty(endTime)) {
                val endStringArray = endTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                calendarEnd[WeirdCalendar.YEAR] = endStringArray[0].toInt()
                calendarEnd[WeirdCalendar.MONTH] = endStringArray[1].toInt() - 1
                calendarEnd[WeirdCalendar.DATE] = endStringArray[2].toInt()
                calendarEnd[WeirdCalendar.HOUR_OF_DAY] = 23
                calendarEnd[WeirdCalendar.MINUTE] = 59
                calendarEnd[WeirdCalendar.SECOND] = 59
                calendarEnd[WeirdCalendar.MILLISECOND] = 999
                endCalendar[WeirdCalendar.YEAR] = endStringArray[0].toInt()
                endCalendar[WeirdCalendar.MONTH] = endStringArray[1].toInt() - 1
                endCalendar[WeirdCalendar.DAY_OF_MONTH] = endStringArray[2].toInt()
            }
            val endMillis = calendarEnd.timeInMillis
            // From here on cursorCalendar is the same object as rangeStart, so the selection moves
            // to the week's first day, and later set calls on cursorCalendar also move rangeStart.
            cursorCalendar = startCalendar
            // Reading timeInMillis makes Calendar recompute its fields after the set calls, so the
            // get calls below see normalised values.
            cursorCalendar?.timeInMillis
            selectedCalendar!!.year = cursorCalendar?.get(WeirdCalendar.YEAR)!!
            selectedCalendar!!.month = cursorCalendar?.get(WeirdCalendar.MONTH)!! + 1
            selectedCalendar!!.day = cursorCalendar?.get(WeirdCalendar.DATE)!!
            // The header is refreshed before the range loads; this call passes false to
            // loadHeartRateRange, where loadMonthSummary passes true.
            updateTitle()
            (mPresenter!! as HeartRatePresenter).loadHeartRateRange(startMillis, false, endMillis)
        } catch (e: java.lang.Exception) {
            // A parse or cast failure is only printed, so fields changed before the failure stay
            // changed and nothing is loaded.
            e.printStackTrace()
        }
    }

    /**
     * Each resume starts a new check of the granted Health Connect permissions; GlobalScope is not
     * tied to the fragment, which is why onPause cancels the job. The activity is captured before
     * launch because requireActivity works only while the fragment is attached.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        permissionJob = GlobalScope.launch {
            try {
                val grantedPermissions =
                    HealthConnectClient.getOrCreate(activity).permissionController.getGrantedPermissions()
                // The result goes back to the UI thread, where the sync card's visibility is set.
                ThreadUtils.runOnUiThread(activity) {
                    showCaloriesCardIfNeeded(grantedPermissions, this@HeartRateFragment)
                }
            } catch (e: CancellationException) {
                // Cancelled in onPause; onResume looks again.
                throw e
            } catch (e: Exception) {
                // Any failure other than cancellation shows the sync card regardless of
                // permissions.
                ThreadUtils.runOnUiThread(activity) {
                    showCaloriesCard(this@HeartRateFragment)
                }
            }
        }
    }

    /**
     * Cancels the check started in onResume and drops the reference, so the next resume starts a
     * new one.
     */
    override fun onPause() {
        permissionJob?.cancel()
        permissionJob = null
        super.onPause()
    }

    /**
     * Syncs selectedCalendar.week from cursorCalendar, then sets the forward button and rewrites
     * the header. Because && binds tighter than ||, forward is disabled in three cases: day mode
     * with the selection on or after today, month mode within today's month, and week mode when
     * the selection lies in the current week.
     */
    fun updateTitle() {
        selectedCalendar!!.week = cursorCalendar!!.get(WeirdCalendar.DAY_OF_WEEK) - 1
        if (selectedCalendar!!.compareTo(todayCalendar) >= 0 && viewMode == 0 || selectedCalendar!!.isSameMonth(
                todayCalendar
            ) && viewMode == 2 || DateUtils.isCurrentWeek(selectedCalendar!!.timeInMillis) && viewMode == 1
        ) {
            binding!!.timeGoButton.setImageResource(R.mipmap.ic_time_right_un_enable)
            binding!!.timeGoButton.setEnabled(false)
            binding!!.timeGoButton.setClickable(false)
        } else {
            binding!!.timeGoButton.setImageResource(R.mipmap.ic_time_right_enable)
            binding!!.timeGoButton.setEnabled(true)
            binding!!.timeGoButton.setClickable(true)
        }
        // Day mode shows the day and month name together with the weekday name through
        // month_year_format; for example, day 7, month 3 and week 2 give "7" with the third month
        // name and weekNames[2].
        if (viewMode == 0) {
            binding!!.currentDateText.setText(
                ResourceUtils.getString(
                    R.string.month_year_format,
                    """${selectedCalendar!!.day} ${monthNames!![selectedCalendar!!.getMonth() - 1]}""",
                    weekNames!![selectedCalendar!!.week]
                )
            )
        } else if (viewMode == 1) {
            // Week mode formats both ends of rangeStart to rangeEnd the same way and joins them
            // with "-". These calendars change only in applyDateRange, so until it runs they hold
            // the time the fragment was created.
            val startMonth = rangeStart[WeirdCalendar.DAY_OF_MONTH]
            val endWeek = rangeEnd[WeirdCalendar.DAY_OF_MONTH]
            val startMonthIndex = rangeStart[WeirdCalendar.MONTH]
            val endMonthIndex = rangeEnd[WeirdCalendar.MONTH]
            val startWeekIndex = rangeStart[WeirdCalendar.DAY_OF_WEEK] - 1
            val endWeekIndex = rangeEnd[WeirdCalendar.DAY_OF_WEEK] - 1
            val start = ResourceUtils.getString(
                R.string.month_year_format, """$startMonth ${monthNames!![startMonthIndex]}""", weekNames!![startWeekIndex]
            )
            val end = ResourceUtils.getString(
                R.string.month_year_format, """$endWeek ${monthNames!![endMonthIndex]}""", weekNames!![endWeekIndex]
            )
            binding!!.currentDateText.setText(("$start-$end"))
        } else {
            // In any other mode the header shows the month name and the year.
            binding!!.currentDateText.setText(
                ResourceUtils.getString(
                    R.string.month_year_format,
                    monthNames!![selectedCalendar!!.getMonth() - 1],
                    selectedCalendar!!.getYear()
                )
            )
        }
    }

    /**
     * Reloads the month adapter with the current selection and refreshes the arrows and title; no
     * data is fetched.
     */
    override fun onYearChange(year: Int) {
        monthAdapter?.setData(selectedCalendar, monthNames, false)
        updateNavigation()
    }

    /**
     * Moves the selection to the paged year and month while keeping its day, then refreshes the
     * navigation and requests that month's data.
     */
    override fun onMonthChange(year: Int, month: Int) {
        selectedCalendar!!.setYear(year)
        selectedCalendar!!.setMonth(month)
        updateNavigation()
        fetchMonthRecords()
    }

    /**
     * Enables or disables the picker's left and right arrows and sets its title. The views are
     * copied to locals so that, after the null check, they can be used as non-null.
     */
    fun updateNavigation() {
        val calendarView = calendarView
        val leftArrow = leftArrow
        val rightArrow = rightArrow
        val titleView = titleView
        if (calendarView == null || leftArrow == null || rightArrow == null || titleView == null) {
            return
        }
        // Outside mode 2, paging is by month against the CalendarView range. With the minimum at
        // year Y month 3, any selection at or before Y month 3 disables left, and the right arrow
        // is checked the same way against the maximum.
        if (viewMode != 2) {
            val minRangeCalendar = calendarView.getMinRangeCalendar()
            val maxRangeCalendar = calendarView.getMaxRangeCalendar()
            val selectedCal = selectedCalendar!!
            if (selectedCal.getYear() < minRangeCalendar.getYear() || selectedCal.getYear() == minRangeCalendar.getYear() && selectedCal.getMonth() <= minRangeCalendar.getMonth()) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable)
                leftArrow.setClickable(false)
                leftArrow.setEnabled(false)
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable)
                leftArrow.setClickable(true)
                leftArrow.setEnabled(true)
            }
            if (selectedCal.getYear() > maxRangeCalendar.getYear() || selectedCal.getYear() == maxRangeCalendar.getYear() && selectedCal.getMonth() >= maxRangeCalendar.getMonth()) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable)
                rightArrow.setClickable(false)
                rightArrow.setEnabled(false)
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable)
                rightArrow.setClickable(true)
                rightArrow.setEnabled(true)
            }
            titleView.setText(
                ResourceUtils.getString(
                    R.string.month_year_format,
                    monthNames!![selectedCal.getMonth() - 1],
                    selectedCal.getYear()
                )
            )
        } else {
            // Mode 2 pages by year: left is off only when the selected year is 2014, and right is
            // off when the selected year equals the current year in the default time zone.
            val selectedCal = selectedCalendar!!
            if (selectedCal.getYear() == 2014) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable)
                leftArrow.setClickable(false)
                leftArrow.setEnabled(false)
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable)
                leftArrow.setClickable(true)
                leftArrow.setEnabled(true)
            }
            if (selectedCal.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable)
                rightArrow.setClickable(false)
                rightArrow.setEnabled(false)
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable)
                rightArrow.setClickable(true)
                rightArrow.setEnabled(true)
            }
            if (selectedCal.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable)
                rightArrow.setClickable(false)
                rightArrow.setEnabled(false)
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable)
                rightArrow.setClickable(true)
                rightArrow.setEnabled(true)
            }
            titleView.text = selectedCal.getYear().toString()
        }
    }

    /**
     * Marks each day that has data on calendarView. A null or empty list, or a missing
     * calendarView, returns before the old marks are cleared, so they stay.
     */
    override fun showYearlyRates(list: MutableList<HeartRateDataBean>?) {
        if (list.isNullOrEmpty() || calendarView == null) {
            return
        }
        val map: MutableMap<String, Calendar> = HashMap()
        calendarView!!.clearSchemeDate()
        for (bean in list) {
            if (TextUtils.isEmpty(bean.dateTime)) {
                continue
            }
            try {
                // Each dateTime is split into three parts: the first goes to setYear, the second
                // to setMonth as given (1-based) and the third to setDay. A bean that fails to
                // parse is skipped silently.
                val intToday: Int =
                    bean.dateTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toInt()
                val intMonth: Int =
                    bean.dateTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toInt()
                val intDay: Int =
                    bean.dateTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[2].toInt()
                val calendar = Calendar()
                calendar.setYear(intToday)
                calendar.setMonth(intMonth)
                calendar.setDay(intDay)
                calendar.schemeColor = -12526811
                calendar.scheme = ""
                // Keyed by the calendar's toString, so two beans with the same date leave one
                // entry.
                map[calendar.toString()] = calendar
            } catch (e: java.lang.Exception) {

            }
        }
        // Replaces the cleared marks with this map in one call.
        calendarView!!.setSchemeDate(map)
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

    }

    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return false
    }

    /**
     * Only user clicks act; other selection events return at once.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        if (!isClick) {
            return
        }
        hasUserSelection = true
        // The view's Calendar object itself becomes selectedCalendar, and cursorCalendar is set to
        // match, with the month turned 0-based.
        selectedCalendar = calendar
        cursorCalendar!!.set(WeirdCalendar.YEAR, selectedCalendar!!.getYear())
        cursorCalendar!!.set(WeirdCalendar.MONTH, selectedCalendar!!.getMonth() - 1)
        cursorCalendar!!.set(WeirdCalendar.DATE, selectedCalendar!!.getDay())
        // Reading timeInMillis makes cursorCalendar recompute from the new fields before
        // updateTitle reads its weekday.
        cursorCalendar!!.timeInMillis
        if (dialog != null && dialog!!.isShowing() && !requireActivity().isDestroyed) {
            dialog!!.dismiss()
        }
        // Mode 0 loads the clicked day; mode 1 recomputes and loads the clicked date's week, which
        // also moves cursorCalendar and selectedCalendar to that week's first day; mode 2 only
        // refreshes the header.
        if (viewMode == 0) {
            fetchDayRecords()
        } else if (viewMode == 1) {
            applyDateRange()
        }
        updateTitle()
    }

    companion object {
        /**
         * Mode 0, the single-day view that initData loads first.
         */
        const val DEFAULT_MODE = 0

        /**
         * The sync card shows only when the heart-rate read permission is missing and the stored
         * flag permission_heart_rate_close is false; otherwise it is hidden. binding must still be
         * set when the posted block runs.
         */
        private fun showCaloriesCardIfNeeded(permissions: Set<String>, fragment: HeartRateFragment) {
            if (!permissions.contains(fragment.readPermission) && !AppCache.store.getBoolean("permission_heart_rate_close")) {
                fragment.binding!!.syncLayout.root.visibility = View.VISIBLE
            } else {
                fragment.binding!!.syncLayout.root.visibility = View.GONE
            }
        }

        /**
         * Used when the permission check fails; shows the card without looking at the stored flag.
         */
        private fun showCaloriesCard(fragment: HeartRateFragment) {
            fragment.binding!!.syncLayout.root.visibility = View.VISIBLE
        }

    }


}
