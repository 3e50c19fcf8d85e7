/*
 * Shows walking-step statistics for one day, for a date range around a cursor, or for one calendar
 * month, and redraws a shared bar chart from the lists the presenter hands back. A
 * java.util.Calendar cursor and the calendar-view selectedDate move together. The arrow buttons,
 * the bottom-sheet date picker and the tab buttons change them, then call one of the load methods
 * and updateDateTitle. Day loads and month-totals loads subscribe through RequestManager directly,
 * while range loads and month loads go through the presenter's loadSteps, with bounds built in the
 * Asia/Dubai zone from the first to the last millisecond of the chosen span. On resume, a
 * coroutine asks Health Connect for the granted permissions and shows or hides a permission
 * banner.
 */
package doh.health.healthmodule.ui.fragment

import android.Manifest
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.WalkStepDataBean
import doh.health.baselib.ui.SleepDayChart2
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.calendarview.Calendar
import doh.health.baselib.ui.calendarview.CalendarView
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.dialog.BottomSheetBaseDialog
import doh.health.healthmodule.R as HealthR
import doh.health.healthmodule.databinding.FragmentWalkStepsBinding
import doh.health.healthmodule.ui.adpter.MonthAdapter
import doh.health.healthmodule.ui.mvp.contact.WalkStepStatisticContact
import network.RequestManager
import permission.ThreadUtils
import presenter.LoadingSubscriber
import presenter.MonthlyStepsSubscriber
import presenter.WalkStepStatisticPresenter
import storage.AppCache
import utils.CalendarParams
import utils.DateUtils
import utils.ResourceUtils
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the MVP view for WalkStepStatisticPresenter and as its own calendar listener.
 * showDailyStats, showWeeklyStats and showMonthlyStats each rebuild every axis, grid-line and bar
 * list from scratch, so one call fully replaces what the chart shows.
 */
class WalkStepStatisticFragment : ALBaseFragment<WalkStepStatisticContact.IWalkStepStatisticView, WalkStepStatisticPresenter>(), WalkStepStatisticContact.IWalkStepStatisticView,
    CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
    CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {
    /**
     * Set in createContentView; every other method reaches its views through it.
     */
    private lateinit var binding: FragmentWalkStepsBinding

    /**
     * 0 shows the hours of one day, 1 shows the range CalendarParams builds around the cursor, and
     * 2 shows one month. The arrows, the tab buttons, the picker setup and the title all branch on
     * it.
     */
    private var viewMode: Int = DEFAULT_VIEW_MODE
    /**
     * The Dubai date at the moment initData ran, and it is set only there. updateDateTitle
     * compares selectedDate with it to stop the forward arrow in day mode.
     */
    private lateinit var todayCalendar: Calendar
    private var monthNames: List<String>? = null
    private var weekNames: List<String>? = null
    /**
     * Month is 1-based here while java.util.Calendar months are 0-based, hence the +1 and -1
     * wherever the two are copied. week is 0 for Sunday, from DAY_OF_WEEK - 1, and indexes
     * weekNames.
     */
    private lateinit var selectedDate: Calendar
    /**
     * Last list given to showDailyStats. periodBeans is shared by showWeeklyStats and
     * showMonthlyStats, so it holds whichever of the two ran last.
     */
    private var stepBeans: List<WalkStepDataBean>? = null
    private var periodBeans: List<WalkStepDataBean>? = null
    /**
     * Moves by 1 day, 7 days or 1 month per arrow press and is copied into selectedDate
     * afterwards. After loadRangeData it is the same object as rangeStart, so moving it also moves
     * rangeStart until the next range load rewrites it.
     */
    private lateinit var cursor: java.util.Calendar
    /**
     * The Health Connect permission to read StepsRecord; onResume checks whether it is among the
     * granted ones.
     */
    private val readPermission = HealthPermission.getReadPermission(StepsRecord::class)
    private var dialog: ALCommonDialog? = null
    private lateinit var titleView: AppCompatTextView
    private lateinit var leftArrow: AppCompatImageView
    private lateinit var rightArrow: AppCompatImageView
    private lateinit var calendarView: CalendarView
    private lateinit var monthAdapter: MonthAdapter
    /**
     * True between a date click in the picker and the next tap on the date text.
     */
    private var userSelected = false
    /**
     * Year, month and day are written into these two from the range strings. The start is set to
     * the beginning of its day and the end to the end of its day. The zone stays as it was.
     */
    private val rangeStart = java.util.Calendar.getInstance(Locale.US)
    private val rangeEnd = java.util.Calendar.getInstance(Locale.US)

    override fun createContentView(): View {
        binding = FragmentWalkStepsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun statusBarLightColor(): Int {
        return R.color.color_e6fcff
    }

    override fun createPresenter(): WalkStepStatisticPresenter {
        return WalkStepStatisticPresenter()
    }

    override fun initData() {
        binding.currentDateText.setOnClickListener {
            // A date click in the picker sets userSelected, so this tap only clears the flag and
            // returns without opening a picker; the tap after that opens it as usual.
            if (userSelected) {
                userSelected = false
                return@setOnClickListener
            }
            val bottomDialogFragment = BottomSheetBaseDialog.getCalendarDialog()
            // In range mode the listener returns true (intercepted) for every day before
            // rangeStart or after rangeEnd. For example, with a loaded range of 3 to 9 March,
            // tapping 10 March is intercepted.
            if (viewMode == 1) {
                bottomDialogFragment.setCalendarInterceptListener(object :
                    CalendarView.OnCalendarInterceptListener {
                    override fun onCalendarIntercept(calendar: Calendar): Boolean {
                        return calendar.timeInMillis < rangeStart.timeInMillis || calendar.timeInMillis > rangeEnd.timeInMillis
                    }

                    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
                    }

                })
            }
            bottomDialogFragment.setOnItemClickListener(this)
            bottomDialogFragment.setOnYearChangeListener(this)
            bottomDialogFragment.setSelectedCalendar(selectedDate)
            // Day mode turns the picker's range limit off with setDisableRange(true); month mode
            // gets neither this call nor the interceptor.
            if (viewMode == DEFAULT_VIEW_MODE) {
                bottomDialogFragment.setDisableRange(true)
            }
            bottomDialogFragment.show(childFragmentManager)
        }
        val months = ResourceUtils.getStringArray(R.array.bs_month_string_array).toList()
        this.monthNames = months
        val weekNames = ResourceUtils.getStringArray(R.array.bs_week_string_array).toList()
        this.weekNames = weekNames
        // Today is read in the Asia/Dubai zone with weeks starting on Sunday. The clone keeps both
        // settings for the cursor, so later add calls and DAY_OF_WEEK reads use them too.
        val fetcher = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        fetcher.firstDayOfWeek = java.util.Calendar.SUNDAY
        cursor = fetcher.clone() as java.util.Calendar
        val year = fetcher.get(java.util.Calendar.YEAR)
        val month = fetcher.get(java.util.Calendar.MONTH) + 1
        val day = fetcher.get(java.util.Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week becomes 0 to 6; a Wednesday
        // gives 4 - 1 = 3.
        val dayOfWk = fetcher.get(java.util.Calendar.DAY_OF_WEEK)
        todayCalendar = Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
        }
        selectedDate = Calendar().apply {
            this.year = year
            this.month = month
            this.week = dayOfWk - 1
            this.day = day
        }
        // The first title and the first load use day mode, since viewMode starts at
        // DEFAULT_VIEW_MODE.
        updateDateTitle()
        binding.walkStepsChart2.setLineColors(R.color.color_72E5FF_00, R.color.color_72E5FF)
        binding.walkStepsChart2.setPillarColor(R.color.color_28C5E8)
        loadHourlyData()
        binding.monthText.setOnClickListener {
            // Each tab sets viewMode before loading, because the load methods and updateDateTitle
            // read it. loadRangeData also snaps the cursor to the range's first day and builds the
            // title itself before this second title call.
            viewMode = 2
            loadMonthRange()
            updateDateTitle()
        }
        binding.weekText.setOnClickListener {
            viewMode = 1
            loadRangeData()
            updateDateTitle()
        }
        binding.dayText.setOnClickListener {
            viewMode = 0
            loadHourlyData()
            updateDateTitle()
        }

        binding.ivTimeGo.setOnClickListener {
            when (viewMode) {
                2 -> {
                    // Calendar.add clamps the day to the new month's length: 31 January 2024 plus
                    // one month gives 29 February 2024, and that clamped day becomes
                    // selectedDate.day.
                    cursor.add(java.util.Calendar.MONTH, 1)
                    selectedDate.year = cursor.get(java.util.Calendar.YEAR)
                    selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
                    selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
                }

                1 -> {
                    cursor.add(java.util.Calendar.DATE, 7)
                    selectedDate.year = cursor.get(java.util.Calendar.YEAR)
                    selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
                    selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
                }

                else -> {
                    cursor.add(java.util.Calendar.DATE, 1)
                    selectedDate.year = cursor.get(java.util.Calendar.YEAR)
                    selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
                    selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
                }
            }
            // updateNavigation sets the leftArrow and rightArrow views. updateDateTitle runs last
            // so that ivTimeGo is enabled or disabled from the new selectedDate.
            updateNavigation()
            when (viewMode) {
                0 -> {
                    loadHourlyData()
                }

                1 -> {
                    loadRangeData()
                }

                else -> {
                    loadMonthRange()
                }
            }
            updateDateTitle()
        }

        binding.ivTimeBack.setOnClickListener {
            when (viewMode) {
                2 -> {
                    // Mirrors the forward handler with negative steps, and the same clamping
                    // applies: 31 March minus one month gives the last day of February.
                    cursor.add(java.util.Calendar.MONTH, -1)
                    selectedDate.year = cursor.get(java.util.Calendar.YEAR)
                    selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
                    selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
                }

                1 -> {
                    cursor.add(java.util.Calendar.DATE, -7)
                    selectedDate.year = cursor.get(java.util.Calendar.YEAR)
                    selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
                    selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
                }

                else -> {
                    cursor.add(java.util.Calendar.DATE, -1)
                    selectedDate.year = cursor.get(java.util.Calendar.YEAR)
                    selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
                    selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
                }
            }
            updateNavigation()
            when (viewMode) {
                0 -> {
                    loadHourlyData()
                }

                1 -> {
                    loadRangeData()
                }

                else -> {
                    loadMonthRange()
                }
            }

            updateDateTitle()
        }

        binding.walkLayout.root.setOnClickListener {
            // Asks for the ACTIVITY_RECOGNITION runtime permission with request code 100 when the
            // banner is tapped. The banner's visibility itself changes only in onResume and
            // through the close icon.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                100
            )
        }
        binding.walkLayout.closeIcon.setOnClickListener {
            // Hides the banner only until the next onResume, which decides again from the granted
            // permissions.
            binding.walkLayout.root.visibility = View.GONE
        }
    }

    /**
     * Requests one day's hourly counts for selectedDate through RequestManager with a
     * LoadingSubscriber, not through presenter.loadSteps. The bounds are the day's first and last
     * millisecond in Asia/Dubai; for example, 5 March 2024 gives 5 March 00:00:00.000 to
     * 23:59:59.999 in that zone.
     */
    private fun loadHourlyData() {
        val timezoneId = "Asia/Dubai"
        // Starts from the current instant and then overwrites every field down to milliseconds.
        // java.util.Calendar resolves the set fields together on the next timeInMillis read.
        val timeZone = java.util.Calendar.getInstance(TimeZone.getTimeZone(timezoneId))
        timeZone.set(java.util.Calendar.YEAR, selectedDate.year)
        timeZone.set(java.util.Calendar.MONTH, selectedDate.month - 1)
        timeZone.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.day)
        timeZone.set(java.util.Calendar.HOUR_OF_DAY, 0)
        timeZone.set(java.util.Calendar.MINUTE, 0)
        timeZone.set(java.util.Calendar.SECOND, 0)
        timeZone.set(java.util.Calendar.MILLISECOND, 0)
        val start = timeZone.timeInMillis
        timeZone.set(java.util.Calendar.HOUR_OF_DAY, 23)
        timeZone.set(java.util.Calendar.MINUTE, 59)
        timeZone.set(java.util.Calendar.SECOND, 59)
        timeZone.set(java.util.Calendar.MILLISECOND, 999)
        // The same instance is reused, so the end keeps the date and changes only the time of day.
        val end = timeZone.timeInMillis
        val presenter = mPresenter as WalkStepStatisticPresenter
        val params = HashMap<String, Any>()
        params["startTime"] = start
        params["endTime"] = end
        params["timeZone"] = timezoneId
        // The day request adds type "hour"; loadMonthTotals sends the same startTime, endTime and
        // timeZone keys without a type.
        params["type"] = "hour"
        RequestManager.subscribe(
            LoadingSubscriber(
                presenter,
                presenter.requireActivity() as ALBaseActivity<*, *>,
                false,
                presenter.requireActivity().getString(R.string.loading)
            ),
            RequestManager.getApi().queryWalkSteps(params)
        )
    }

    /**
     * Loads the whole month of selectedDate through presenter.loadSteps, passing true as the
     * second argument where loadRangeData passes false.
     */
    private fun loadMonthRange() {
        val timezoneId = "Asia/Dubai"
        val timeZone = java.util.Calendar.getInstance(TimeZone.getTimeZone(timezoneId))
        timeZone.set(java.util.Calendar.YEAR, selectedDate.year)
        timeZone.set(java.util.Calendar.MONTH, selectedDate.month - 1)

        timeZone.set(java.util.Calendar.DAY_OF_MONTH, 1)
        timeZone.set(java.util.Calendar.HOUR_OF_DAY, 0)
        timeZone.set(java.util.Calendar.MINUTE, 0)
        timeZone.set(java.util.Calendar.SECOND, 0)
        timeZone.set(java.util.Calendar.MILLISECOND, 0)
        val start = timeZone.timeInMillis
        // getActualMaximum is read after the day was set to 1 in the target month, so it gives
        // that month's length: 29 for February 2024, 30 for April.
        timeZone.set(java.util.Calendar.DAY_OF_MONTH, timeZone.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
        timeZone.set(java.util.Calendar.HOUR_OF_DAY, 23)
        timeZone.set(java.util.Calendar.MINUTE, 59)
        timeZone.set(java.util.Calendar.SECOND, 59)
        timeZone.set(java.util.Calendar.MILLISECOND, 999)
        val end = timeZone.timeInMillis
        (mPresenter as WalkStepStatisticPresenter).loadSteps(start, true, end)
    }

    // Loads the date range that contains the cursor and remembers its first and last day
    private fun loadRangeData() {
        // CalendarParams receives a clone, so building the range leaves the cursor untouched. Its
        // result is read as "startTime" and "endTime" strings, each split on "-" into year, month
        // and day.
        val range = CalendarParams.build(cursor.clone() as java.util.Calendar)
        val timezoneId = "Asia/Dubai"
        val timeZone = java.util.Calendar.getInstance(TimeZone.getTimeZone(timezoneId))
        val timeZone2 = java.util.Calendar.getInstance(TimeZone.getTimeZone(timezoneId))
        try {
            // A null or empty start leaves timeZone at the current instant and rangeStart
            // unchanged, so the request starts at now. A non-String value, fewer than three parts
            // or a non-numeric part throws, and the catch skips the whole load.
            val startTime = range["startTime"] as String?
            if (!TextUtils.isEmpty(startTime)) {
                val parts = startTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // The month in the string is 1-based: a value such as "2024-03-05" sets YEAR 2024,
                // MONTH 2 and DAY_OF_MONTH 5.
                timeZone.set(java.util.Calendar.YEAR, parts[0].toInt())
                timeZone.set(java.util.Calendar.MONTH, parts[1].toInt() - 1)
                timeZone.set(java.util.Calendar.DAY_OF_MONTH, parts[2].toInt())
                timeZone.set(java.util.Calendar.HOUR_OF_DAY, 0)
                timeZone.set(java.util.Calendar.MINUTE, 0)
                timeZone.set(java.util.Calendar.SECOND, 0)
                timeZone.set(java.util.Calendar.MILLISECOND, 0)

                // The same date is written into rangeStart, and the end date into rangeEnd, for
                // the picker interceptor and the range title.
                rangeStart.set(java.util.Calendar.YEAR, parts[0].toInt())
                rangeStart.set(java.util.Calendar.MONTH, parts[1].toInt() - 1)
                rangeStart.set(java.util.Calendar.DAY_OF_MONTH, parts[2].toInt())
                rangeStart.set(java.util.Calendar.HOUR_OF_DAY, 0)
                rangeStart.set(java.util.Calendar.MINUTE, 0)
                rangeStart.set(java.util.Calendar.SECOND, 0)
                rangeStart.set(java.util.Calendar.MILLISECOND, 0)
            }
            val startParsed = timeZone.timeInMillis
            val endTime = range["endTime"] as String?
            if (!TextUtils.isEmpty(endTime)) {
                val parts = endTime!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                timeZone2.set(java.util.Calendar.YEAR, parts[0].toInt())
                timeZone2.set(java.util.Calendar.MONTH, parts[1].toInt() - 1)
                timeZone2.set(java.util.Calendar.DAY_OF_MONTH, parts[2].toInt())
                timeZone2.set(java.util.Calendar.HOUR_OF_DAY, 23)
                timeZone2.set(java.util.Calendar.MINUTE, 59)
                timeZone2.set(java.util.Calendar.SECOND, 59)
                timeZone2.set(java.util.Calendar.MILLISECOND, 999)

                rangeEnd.set(java.util.Calendar.YEAR, parts[0].toInt())
                rangeEnd.set(java.util.Calendar.MONTH, parts[1].toInt() - 1)
                rangeEnd.set(java.util.Calendar.DAY_OF_MONTH, parts[2].toInt())
                rangeEnd.set(java.util.Calendar.HOUR_OF_DAY, 23)
                rangeEnd.set(java.util.Calendar.MINUTE, 59)
                rangeEnd.set(java.util.Calendar.SECOND, 59)
                rangeEnd.set(java.util.Calendar.MILLISECOND, 999)
            }
            // endParsed likewise falls back to the current instant when endTime is empty.
            val endParsed = timeZone2.timeInMillis

            // From here the cursor and rangeStart are one object, and selectedDate snaps to the
            // range's first day. If the range starts on 3 March, a cursor on 6 March moves to 3
            // March.
            cursor = rangeStart
            // Reading timeInMillis makes java.util.Calendar recompute its fields after the set
            // calls, so the get calls below return the normalized date.
            cursor.timeInMillis
            selectedDate.year = cursor.get(java.util.Calendar.YEAR)
            selectedDate.month = cursor.get(java.util.Calendar.MONTH) + 1
            selectedDate.day = cursor.get(java.util.Calendar.DAY_OF_MONTH)
            // The title is built from the new rangeStart and rangeEnd before the request is sent.
            updateDateTitle()
            (mPresenter as WalkStepStatisticPresenter).loadSteps(startParsed, false, endParsed)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onMonthChange; loads one month's totals with a MonthlyStepsSubscriber and does
     * nothing if mPresenter is null. The bounds are computed as in loadMonthRange, so April 2024
     * gives 1 April 00:00 to 30 April 23:59:59.999 in Asia/Dubai.
     */
    private fun loadMonthTotals() {
        val timezoneId = "Asia/Dubai"
        val timeZone = java.util.Calendar.getInstance(TimeZone.getTimeZone(timezoneId))
        timeZone.set(java.util.Calendar.YEAR, selectedDate.year)
        timeZone.set(java.util.Calendar.MONTH, selectedDate.month - 1)

        timeZone.set(java.util.Calendar.DAY_OF_MONTH, 1)
        timeZone.set(java.util.Calendar.HOUR_OF_DAY, 0)
        timeZone.set(java.util.Calendar.MINUTE, 0)
        timeZone.set(java.util.Calendar.SECOND, 0)
        timeZone.set(java.util.Calendar.MILLISECOND, 0)
        val start = timeZone.timeInMillis
        timeZone.set(java.util.Calendar.DAY_OF_MONTH, timeZone.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
        timeZone.set(java.util.Calendar.HOUR_OF_DAY, 23)
        timeZone.set(java.util.Calendar.MINUTE, 59)
        timeZone.set(java.util.Calendar.SECOND, 59)
        timeZone.set(java.util.Calendar.MILLISECOND, 999)
        val end = timeZone.timeInMillis
        val presenter = mPresenter as WalkStepStatisticPresenter?
        if (presenter != null) {
            val params = HashMap<String, Any>()
            params["startTime"] = start
            params["endTime"] = end
            params["timeZone"] = "Asia/Dubai"
            RequestManager.subscribe(
                MonthlyStepsSubscriber(
                    presenter,
                    presenter.requireActivity() as ALBaseActivity<*, *>,
                    false,
                    presenter.requireActivity().getString(R.string.loading)
                ),
                RequestManager.getApi().queryWalkSteps(params)
            )
        }
    }

    private fun updateNavigation() {
        // Does nothing until calendarView, both arrows and titleView are all initialized.
        if (!::calendarView.isInitialized
            || !::leftArrow.isInitialized
            || !::rightArrow.isInitialized
            || !::titleView.isInitialized) {
            return
        }
        when (viewMode) {
            2 -> {
                // In month mode the arrows are disabled at 2014 and at the current year, not at the
                // calendar view's range.
                val disableLeft = selectedDate.year == 2014
                // The current year comes from the device's default zone, unlike the Dubai bounds
                // used elsewhere.
                val disableRight = selectedDate.year == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                leftArrow.setImageResource(if (disableLeft) R.mipmap.ic_time_left_un_enable else R.mipmap.ic_time_left_enable)
                leftArrow.isClickable = !disableLeft
                leftArrow.isEnabled = !disableLeft
                rightArrow.setImageResource(if (disableRight) R.mipmap.ic_time_right_un_enable else R.mipmap.ic_time_right_enable)
                rightArrow.isClickable = !disableRight
                rightArrow.isEnabled = !disableRight
                rightArrow.setImageResource(if (disableRight) R.mipmap.ic_time_right_un_enable else R.mipmap.ic_time_right_enable)
                rightArrow.isClickable = !disableRight
                rightArrow.isEnabled = !disableRight
                titleView.text = selectedDate.year.toString()
            }
            else -> {
                // Outside month mode the arrows stop at the month bounds of calendarView's range.
                // Left is off in or before the minimum month, and right is off in or after the
                // maximum month; with a minimum of March 2020, any date in March 2020 disables
                // left.
                val min = calendarView.minRangeCalendar
                val max = calendarView.maxRangeCalendar
                val disableLeft = selectedDate.year < min.year || (selectedDate.year == min.year && selectedDate.month <= min.month)
                val disableRight = selectedDate.year > max.year || (selectedDate.year == max.year && selectedDate.month >= max.month)
                leftArrow.setImageResource(if (disableLeft) R.mipmap.ic_time_left_un_enable else R.mipmap.ic_time_left_enable)
                leftArrow.isClickable = !disableLeft
                leftArrow.isEnabled = !disableLeft
                rightArrow.setImageResource(if (disableRight) R.mipmap.ic_time_right_un_enable else R.mipmap.ic_time_right_enable)
                rightArrow.isClickable = !disableRight
                rightArrow.isEnabled = !disableRight
                // monthNames is indexed with the 1-based month minus one, so January uses index 0.
                titleView.text =
                    ResourceUtils.getString(
                        R.string.month_year_format,
                        monthNames!![selectedDate.month - 1],
                        selectedDate.year
                    )
            }
        }
    }

    private fun updateDateTitle() {
        // The weekday is taken from the cursor, not from selectedDate, so both must already point
        // at the same day when this runs.
        selectedDate.week = cursor.get(java.util.Calendar.DAY_OF_WEEK) - 1
        // The forward arrow stops at the current day, month or range
        val endDate = selectedDate >= todayCalendar && viewMode == DEFAULT_VIEW_MODE ||
                selectedDate.isSameMonth(todayCalendar) && viewMode == 2 ||
                DateUtils.isCurrentWeek(selectedDate.timeInMillis) && viewMode == 1
        if (endDate) {
            binding.ivTimeGo.setImageResource(R.mipmap.ic_time_right_un_enable)
            binding.ivTimeGo.isEnabled = false
            binding.ivTimeGo.isClickable = false
        } else {
            binding.ivTimeGo.setImageResource(R.mipmap.ic_time_right_enable)
            binding.ivTimeGo.isEnabled = true
            binding.ivTimeGo.isClickable = true
        }
        when (viewMode) {
            DEFAULT_VIEW_MODE -> {
                // In day mode month_year_format gets the day and month name as its first argument
                // and the weekday name as its second.
                binding.currentDateText.text = ResourceUtils.getString(
                    R.string.month_year_format,
                    selectedDate.day.toString() + " " + monthNames!![selectedDate.month - 1],
                    weekNames!![selectedDate.week]
                )
            }
            1 -> {
                // The range title joins the two formatted ends with "-". MONTH from rangeStart and
                // rangeEnd is already 0-based, so it indexes monthNames without -1, while
                // DAY_OF_WEEK - 1 indexes weekNames.
                val startDay = rangeStart.get(java.util.Calendar.DAY_OF_MONTH)
                val endDay = rangeEnd.get(java.util.Calendar.DAY_OF_MONTH)
                val startWeek = rangeStart.get(java.util.Calendar.DAY_OF_WEEK) - 1
                val endWeek = rangeEnd.get(java.util.Calendar.DAY_OF_WEEK) - 1
                val startMonth = rangeStart.get(java.util.Calendar.MONTH)
                val endMonth = rangeEnd.get(java.util.Calendar.MONTH)
                val startTitle = ResourceUtils.getString(
                    R.string.month_year_format,
                    startDay.toString() + " " + monthNames!![startMonth],
                    weekNames!![startWeek]
                )
                val endTitle = ResourceUtils.getString(
                    R.string.month_year_format,
                    endDay.toString() + " " + monthNames!![endMonth],
                    weekNames!![endWeek]
                )
                binding.currentDateText.text = "$startTitle-$endTitle"
            }
            else -> {
                // Month mode passes the month name and the year to the same format.
                binding.currentDateText.text = ResourceUtils.getString(
                    R.string.month_year_format,
                    monthNames!![selectedDate.month - 1],
                    selectedDate.year
                )
            }
        }
    }

    /**
     * Draws one day's hourly bars on 25 columns, where column 1 is 0:00 and each bean fills column
     * hour + 1. Bars and labels share a scale whose top is (maxValue + 1) * 500 steps, with
     * maxValue being the day's largest count divided by 500, rounded down.
     */
    override fun showDailyStats(beanList: List<WalkStepDataBean>) {
        stepBeans = beanList
        val hourItems = mutableListOf<SleepDayChart2.AxisItem>()
        val stepItems = mutableListOf<SleepDayChart2.AxisItem>()
        val lineItems = mutableListOf<SleepDayChart2.LineItem>()
        val pillarItems = mutableListOf<SleepDayChart2.PillarItem>()
        // Hour labels sit every 4 hours at index hour + 1, ending with 24:00 on column 25.
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "0:00"; index = 1 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "4:00"; index = 5 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "8:00"; index = 9 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "12:00"; index = 13 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "16:00"; index = 17 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "20:00"; index = 21 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "24:00"; index = 25 })
        // With a null or empty list maxValue stays 0, which gives a 0 to 500 axis and no bars.
        var maxValue = 0
        stepBeans?.let {
            if (it.isNotEmpty()) {
                var max = 0L
                for (bean in it) {
                    if (max < bean.count) {
                        max = bean.count.toLong()
                    }
                }
                // A largest count of 7300 gives maxValue 14 and a top of 15 * 500 = 7500.
                maxValue = (max / 500).toInt()
                for (bean in it) {
                    val pillarItem = SleepDayChart2.PillarItem()
                    try {
                        val arrays =
                            bean.dateTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        // Expects the second space-separated token of dateTime to be an hour
                        // number. A missing or non-numeric token throws, and only that bean is
                        // skipped.
                        val hour = arrays[1].toInt()
                        pillarItem.startYPer = 0
                        // An integer percent of the top of the scale: with a top of 7500, a count
                        // of 7300 gives 7300 * 100 / 500 / 15 = 97.
                        pillarItem.endYPer = bean.count * 100 / 500 / (maxValue + 1)
                        pillarItem.value = bean.count.toString() + " " + getString(R.string.steps)
                        // Zero-pads one-digit hours, so hour 9 becomes "09:00-10:00" and hour 23
                        // becomes "23:00-24:00".
                        pillarItem.name = (if (hour < 10) ("0" + hour + ":00") else (hour.toString() + ":00")) +
                                "-" + (if (hour + 1 < 10) ("0" + (hour + 1) + ":00") else ((hour + 1).toString() + ":00"))
                        pillarItem.index = hour + 1
                        pillarItems.add(pillarItem)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val item = SleepDayChart2.AxisItem()
        item.text = "0"
        item.index = 1
        item.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        stepItems.add(item)
        // Rows 1 to 4 are labeled size * row * 100, which are fifths of the top. With size 15 that
        // gives 1500, 3000, 4500 and 6000 at indexes 2 to 5.
        val size = maxValue + 1
        for (row in 1..4) {
            val rowItem = SleepDayChart2.AxisItem()
            rowItem.text = (size * row * 100).toString()
            rowItem.index = row + 1
            rowItem.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
            stepItems.add(rowItem)
        }
        val yItem = SleepDayChart2.AxisItem()
        // Index 5 then carries a second label, the top value size * 500, with LEFT_TOP gravity,
        // next to the fourth row's RIGHT_BOTTOM label.
        yItem.text = ((size) * 500).toString()
        yItem.index = 5
        yItem.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        stepItems.add(yItem)
        for (i in 1..5) {
            val item = SleepDayChart2.LineItem()
            item.index = i
            lineItems.add(item)
        }

        val yItem2 = SleepDayChart2.LineItem()
        yItem2.index = 5
        yItem2.gravity =  SleepDayChart2.GRAVITY_LEFT_TOP
        lineItems.add(yItem2)

        binding.walkStepsChart2.run {
            setRowNumber(5)
            setXData(hourItems)
            setYData(stepItems)
            setRowLineData(lineItems)
            setPillarData(pillarItems)
            setColumnNumber(25)
        }
    }

    override fun showWeeklyStats(beanList: List<WalkStepDataBean>) {
        // Draws one bar per bean, indexed by day of month, on as many columns as selectedDate's
        // month has days. Scaling and y labels work as in showDailyStats.
        periodBeans = beanList
        binding.walkStepsChart2.let {
            // Visibility is set to GONE and then to VISIBLE in the same pass, so the chart ends up
            // visible.
            it.visibility = View.GONE
            it.visibility = View.VISIBLE
        }

        val title = selectedDate
        val hourItems = mutableListOf<SleepDayChart2.AxisItem>()
        val stepItems = mutableListOf<SleepDayChart2.AxisItem>()
        val lineItems = mutableListOf<SleepDayChart2.LineItem>()
        val pillarItems = mutableListOf<SleepDayChart2.PillarItem>()

        // The selected year and month, from the 1st, so daysInMonth is that month's length.
        val monthCalendar = java.util.Calendar.getInstance(Locale.US)
        monthCalendar.set(title.year, title.month - 1, 1)
        if (monthNames != null) {
            val monthString = monthNames!![title.month - 1]
        }
        // X labels mark days 2, 9, 16 and 23. One last label follows at day 30 for 30- and 31-day
        // months, or at the last day for February.
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "2"; index = 2 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "9"; index = 9 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "16"; index = 16 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = "23"; index = 23 })
        monthCalendar.set(java.util.Calendar.DAY_OF_MONTH, monthCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
        val daysInMonth = monthCalendar.get(java.util.Calendar.DAY_OF_MONTH)
        // February 2023 gives daysInMonth 28 and a last label "28" at index 28, while a 31-day
        // month still ends its labels at 30.
        if (daysInMonth > 29) {
            val aItem = SleepDayChart2.AxisItem()
            aItem.text = "30"
            aItem.index = 30
            hourItems.add(aItem)
        } else {
            val aItem = SleepDayChart2.AxisItem()
            aItem.text = daysInMonth.toString()
            aItem.index = daysInMonth
            hourItems.add(aItem)
        }
        var maxValue = 0
        periodBeans?.let {
            if (it.isNotEmpty()) {
                var max = 0L
                for (bean in it) {
                    if (max < bean.count) {
                        max = bean.count.toLong()
                    }
                }
                maxValue = (max / 500).toInt()
                for (bean in it) {
                    val pillarItem = SleepDayChart2.PillarItem()
                    pillarItem.startYPer = 0
                    pillarItem.endYPer = bean.count * 100 / 500 / (maxValue + 1)
                    pillarItem.value = bean.count.toString() + " " + getString(R.string.steps)
                    // Expects dateTime in year-month-day form. parts[2] is kept as text for the
                    // bar name, so "05" stays "05" there while its index becomes 5.
                    val parts = bean.dateTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val month = parts[1].toInt()
                    pillarItem.name = parts[2] + " " + monthNames!![month - 1]
                    pillarItem.index = parts[2].toInt()
                    pillarItems.add(pillarItem)
                }
            }
        }

        val item2 = SleepDayChart2.AxisItem()
        item2.text = "0"
        item2.index = 1
        item2.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        stepItems.add(item2)
        val size = maxValue + 1
        for (row in 1..4) {
            val rowItem = SleepDayChart2.AxisItem()
            rowItem.text = (size * row * 100).toString()
            rowItem.index = row + 1
            rowItem.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
            stepItems.add(rowItem)
        }
        val yItem = SleepDayChart2.AxisItem()
        yItem.text = ((size) * 500).toString()
        yItem.index = 5
        yItem.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        stepItems.add(yItem)
        for (i in 1..5) {
            val item = SleepDayChart2.LineItem()
            item.index = i
            lineItems.add(item)
        }

        val yItem2 = SleepDayChart2.LineItem()
        yItem2.index = 5
        yItem2.gravity =  SleepDayChart2.GRAVITY_LEFT_TOP
        lineItems.add(yItem2)

        binding.walkStepsChart2.run {
            setRowNumber(5)
            setXData(hourItems)
            setYData(stepItems)
            setRowLineData(lineItems)
            setPillarData(pillarItems)
            // The column count follows selectedDate's month, for example 30 columns for April.
            setColumnNumber(daysInMonth)
        }

    }

    /**
     * Draws bars on seven columns labeled Sunday to Saturday, placing each bean by its weekday;
     * scaling matches showDailyStats.
     */
    override fun showMonthlyStats(beanList: List<WalkStepDataBean>) {
        periodBeans = beanList

        val hourItems = mutableListOf<SleepDayChart2.AxisItem>()
        val stepItems = mutableListOf<SleepDayChart2.AxisItem>()
        val lineItems = mutableListOf<SleepDayChart2.LineItem>()
        val pillarItems = mutableListOf<SleepDayChart2.PillarItem>()

        // Columns 1 to 7 match java.util.Calendar.DAY_OF_WEEK, from SUNDAY = 1 to SATURDAY = 7, so
        // the weekday serves as the index directly.
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.sun); index = 1 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.mon); index = 2 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.tue); index = 3 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.wed); index = 4 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.thu); index = 5 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.fri); index = 6 })
        hourItems.add(SleepDayChart2.AxisItem().apply { text = getString(R.string.sat); index = 7 })
        var maxValue = 0
        periodBeans?.let {
            if (it.isNotEmpty()) {
                var max = 0L
                for (bean in it) {
                    if (max < bean.count) {
                        max = bean.count.toLong()
                    }
                }
                maxValue = (max / 500).toInt()
                for (bean in it) {
                    val pillarItem = SleepDayChart2.PillarItem()
                    pillarItem.startYPer = 0
                    pillarItem.endYPer = bean.count * 100 / 500 / (maxValue + 1)
                    pillarItem.value = bean.count.toString() + " " + getString(R.string.steps)
                    val parts = bean.dateTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val month = parts[1].toInt()
                    pillarItem.name = parts[2] + " " + monthNames!![month - 1]
                    // Built in the default zone with the current time of day. Only the date fields
                    // are set before DAY_OF_WEEK is read, and that read resolves them:
                    // "2024-03-05" is a Tuesday, giving index 3.
                    val localDate = java.util.Calendar.getInstance(Locale.US)
                    localDate.set(java.util.Calendar.YEAR, parts[0].toInt())
                    localDate.set(java.util.Calendar.MONTH, parts[1].toInt() - 1)
                    localDate.set(java.util.Calendar.DAY_OF_MONTH, parts[2].toInt())
                    pillarItem.index = localDate.get(java.util.Calendar.DAY_OF_WEEK)
                    pillarItems.add(pillarItem)
                }
            }
        }

        val item2 = SleepDayChart2.AxisItem()
        item2.text = "0"
        item2.index = 1
        item2.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        stepItems.add(item2)
        val size = maxValue + 1
        for (row in 1..4) {
            val rowItem = SleepDayChart2.AxisItem()
            rowItem.text = (size * row * 100).toString()
            rowItem.index = row + 1
            rowItem.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
            stepItems.add(rowItem)
        }
        val yItem = SleepDayChart2.AxisItem()
        yItem.text = ((size) * 500).toString()
        yItem.index = 5
        yItem.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        stepItems.add(yItem)
        for (i in 1..5) {
            val item = SleepDayChart2.LineItem()
            item.index = i
            lineItems.add(item)
        }

        val yItem2 = SleepDayChart2.LineItem()
        yItem2.index = 5
        yItem2.gravity =  SleepDayChart2.GRAVITY_LEFT_TOP
        lineItems.add(yItem2)

        binding.walkStepsChart2.run {
            setRowNumber(5)
            setXData(hourItems)
            setYData(stepItems)
            setRowLineData(lineItems)
            setPillarData(pillarItems)
            setColumnNumber(7)
        }
    }

    /**
     * Marks each parseable date in the list on calendarView with one fixed scheme color. It
     * returns without touching old marks if the list is null or empty or calendarView is not
     * initialized.
     */
    override fun showYearlyStats(list: MutableList<WalkStepDataBean>?) {
        if (list.isNullOrEmpty() || !::calendarView.isInitialized) return
        val schemes = HashMap<String, Calendar>()
        // Old marks are cleared first, so only this list's dates stay marked.
        calendarView.clearSchemeDate()
        for (bean in list) {
            val dateStr = bean.dateTime
            if (TextUtils.isEmpty(dateStr))
                continue
            try {
                // Each dateTime is split into year, month and day; empty strings are skipped, and
                // any parse error drops just that date.
                val year = dateStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
                val month = dateStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                val day = dateStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[2].toInt()
                val mark = Calendar().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                    schemeColor = 0xFF40DB25.toInt()
                    scheme = ""
                }
                // Keyed by the Calendar's toString, so duplicate dates collapse into one entry.
                // mark is used only to build the key, and a new instance with the same fields is
                // stored.
                schemes[mark.toString()] = Calendar().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                    schemeColor = 0xFF40DB25.toInt()
                    scheme = ""
                }
            } catch (e: Exception) {}
        }
        calendarView.setSchemeDate(schemes)
    }

    /**
     * Only clicks count, so non-click selections from the picker are ignored. A click sets
     * userSelected, replaces selectedDate with the picked instance, moves the cursor to it and
     * reloads day or range data; month mode only gets a new title.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        if (isClick) {
            userSelected = true
            selectedDate = calendar
            cursor.set(java.util.Calendar.YEAR, selectedDate.year)
            cursor.set(java.util.Calendar.MONTH, selectedDate.month - 1)
            cursor.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.day)
            // Reading timeInMillis makes the three set calls take effect, so later cursor reads
            // see the new date.
            cursor.timeInMillis
            // dialog is dismissed only while it is showing and only if the activity is not
            // destroyed.
            if (dialog?.isShowing == true) {
                val currentActivity = requireActivity()
                if (!currentActivity.isDestroyed) {
                    dialog?.dismiss()
                }
            }
            when (viewMode) {
                DEFAULT_VIEW_MODE -> {
                    loadHourlyData()
                }
                1 -> {
                    loadRangeData()
                }
            }
            updateDateTitle()
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
    }

    /**
     * Returning false lets every date through. Range-mode limits come only from the interceptor
     * set on the picker in initData.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return false
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
    }

    /**
     * Refreshes monthAdapter with selectedDate when it exists, then updates the arrows.
     */
    override fun onYearChange(year: Int) {
        if (::monthAdapter.isInitialized) {
            monthAdapter.setData(selectedDate, monthNames, false)
        }
        updateNavigation()
    }

    override fun onMonthChange(year: Int, month: Int) {
        // Stored as is in selectedDate.month, which this fragment treats as 1-based. The new
        // month's totals are requested right after the arrows are updated.
        selectedDate.year = year
        selectedDate.month = month
        updateNavigation()
        loadMonthTotals()
    }

    override fun onCreateView(): Int {
        return HealthR.layout.fragment_walk_steps
    }

    override fun onResume() {
        super.onResume()
        // GlobalScope is not tied to the fragment's lifecycle, and the launched block runs off the
        // main thread; view changes are posted back through ThreadUtils.runOnUi.
        GlobalScope.launch {
            try {
                val currentActivity = requireActivity()
                val granted = HealthConnectClient.getOrCreate(currentActivity)
                    .permissionController.getGrantedPermissions()
                ThreadUtils.runOnUi(requireActivity()) {
                    // The banner shows only when the StepsRecord read permission is missing and
                    // the "permission_calories_close" flag is off; if either condition fails, the
                    // banner is hidden.
                    if (!granted.contains(readPermission) &&
                        !AppCache.FeatureFlags.isEnabled("permission_calories_close")) {
                        binding.walkLayout.root.visibility = View.VISIBLE
                    } else {
                        binding.walkLayout.root.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // Any exception from the Health Connect query or from requireActivity shows the
                // banner. With no activity attached, the coroutine just ends.
                val failedActivity = activity ?: return@launch
                ThreadUtils.runOnUi(failedActivity) {
                    binding.walkLayout.root.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Day mode, the mode the fragment opens in.
         */
        private const val DEFAULT_VIEW_MODE = 0
    }
}
