/*
 * Shows calories burned for a chosen day, week or month as a bar chart, and lets the user view and
 * set a daily calories target. The fragment keeps the selected period in two forms: a 1-based
 * library calendar and a Java calendar in the Asia/Dubai zone. It turns that period into start and
 * end millisecond bounds and sends them to the server or the presenter. Results come back through
 * the view callbacks, which rebuild the axes, grid lines and bars of the chart. Lifecycle hooks
 * and calendar listeners keep the date title, the arrow buttons and the Health Connect permission
 * banner up to date with the selected period.
 */
package doh.health.healthmodule.ui.fragment

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.mvp.BasePresenter

import doh.health.baselib.R
import doh.health.baselib.beans.WalkStepDataBean
import doh.health.baselib.ui.SleepDayChart2
import doh.health.baselib.ui.SleepDayChart2.AxisItem
import doh.health.baselib.ui.SleepDayChart2.LineItem
import doh.health.baselib.ui.SleepDayChart2.PillarItem
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.calendarview.Calendar
import doh.health.baselib.ui.calendarview.CalendarView
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.dialog.ALHealthDataSetDialog
import doh.health.healthmodule.databinding.FragmentCaloriesBinding
import doh.health.healthmodule.ui.adpter.MonthAdapter
import doh.health.healthmodule.ui.mvp.contact.CaloriesContact.ICaloriesView

import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import network.RequestManager
import presenter.CaloriesPresenter
import presenter.DayCaloriesRequest
import presenter.HourCaloriesRequest
import presenter.SetTargetRequest
import presenter.TargetFetchRequest
import storage.AppCache
import permission.ThreadUtils
import utils.CalendarParams
import utils.DateUtils
import utils.ResourceUtils

/**
 * Acts as the MVP view for the calories presenter and as the listener for the calendar view's
 * select, year, month and intercept events. Almost every member reads `binding` and
 * `selectedCalendar` with `!!`, so `createContentView` and `initData` must run before any other
 * method here.
 */
class CaloriesFragment : ALBaseFragment<ICaloriesView, CaloriesPresenter>(), ICaloriesView,
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener,
    CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarInterceptListener {

    /**
     * Set only by `createContentView`; every view access in this class dereferences it with `!!`.
     */
    var binding: FragmentCaloriesBinding? = null

    companion object {
        const val DEFAULT_VIEW_MODE = 0  // 默认为 Hour 模式

        // Applies the target chosen in the edit dialog and uploads it
        @JvmStatic
        fun onTargetDialogConfirm(fragment: CaloriesFragment, editTargetDialog: ALHealthDataSetDialog) {
            fragment.targetCalories = editTargetDialog.data
            fragment.binding!!.tvTarget.text =
                editTargetDialog.data.toString() + fragment.getString(R.string.string_kcal)
            editTargetDialog.dismiss()
            val presenter = fragment.mPresenter!! as CaloriesPresenter
            val target = fragment.targetCalories
            val map = HashMap<String, Any>()
            map["target"] = target
            RequestManager.execute(
                SetTargetRequest(
                    presenter,
                    presenter.requireActivity() as ALBaseActivity<*, *>,
                    true,
                    presenter.requireActivity().getString(R.string.loading)
                ),
                RequestManager.getApiService().setCaloriesTarget(map)
            )
        }
    }

    /**
     * Holds 0, 1 or 2. It indexes the day, week and month label array in `updateDateTitle` and
     * picks the title format, the next-arrow rule and the branch taken after a calendar click. A
     * value outside 0..2 would make the label lookup throw.
     */
    var viewMode = DEFAULT_VIEW_MODE
    /**
     * Holds only year, 1-based month and day. It is used just for comparison with
     * `selectedCalendar` in `updateDateTitle`.
     */
    var todayCalendar: Calendar? = null
    var monthNames: List<String>? = null
    var weekNames: List<String>? = null
    /**
     * The library calendar for the shown period, with a 1-based month and a `week` counted from 0
     * on Sunday. After a click it can be the same object the calendar view handed to
     * `onCalendarSelect`.
     */
    var selectedCalendar: Calendar? = null
    /**
     * Keep the last lists passed to the chart callbacks. Weekly and monthly results share
     * `periodDataList`.
     */
    var hourDataList: List<WalkStepDataBean>? = null
    var periodDataList: List<WalkStepDataBean>? = null
    /**
     * Java calendar for the selection, using Sunday as the first day of the week. After
     * `applyDateRange` it refers to the same object as `startCalendar`, so later edits through
     * either name move both.
     */
    var selectedDate: java.util.Calendar? = null
    /**
     * Written by `showTarget` and by the dialog confirm path, and posted by `notifyTargetChanged`.
     */
    var targetCalories = 0

    /**
     * Health Connect read permission for total calories burned. `onResume` checks for it to decide
     * whether the permission banner is shown.
     */
    val readPermission: String =
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)

    /**
     * Stay null until assigned from outside this class. `updateArrowStates` returns early while
     * the calendar, either arrow or the title is missing.
     */
    var tipDialog: ALCommonDialog? = null
    var titleText: AppCompatTextView? = null
    var prevArrow: AppCompatImageView? = null
    var nextArrow: AppCompatImageView? = null
    var calendarView: CalendarView? = null
    var monthAdapter: MonthAdapter? = null
    var userSelected = false  // 标记用户是否手动点击了日期
    /**
     * Bounds of the current week, filled by `applyDateRange` and read for the week-mode title.
     * Only year, month and day are ever set, so they keep the time of day and default zone from
     * when they were created.
     */
    val startCalendar: java.util.Calendar = java.util.Calendar.getInstance(Locale.US)
    val endCalendar: java.util.Calendar = java.util.Calendar.getInstance(Locale.US)

    /**
     * Builds the initial state in a fixed order. The name arrays and `selectedCalendar` must exist
     * before `updateDateTitle` and `loadHourData` read them, and the chart colors are set before
     * any data arrives. The first load is always the hourly chart for today, followed by a fetch
     * of the saved target.
     */
    public override fun initData() {
        binding!!.tvDate.setOnClickListener(CaloriesClickListener(this, 1))

        monthNames = listOf(*ResourceUtils.getStringArray(R.array.bs_month_string_array))
        weekNames = listOf(*ResourceUtils.getStringArray(R.array.bs_week_string_array))

        // Today is taken in the Asia/Dubai zone, the same zone every request range below uses, so
        // "today" and the request bounds agree.
        val today = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        today.firstDayOfWeek = java.util.Calendar.SUNDAY
        selectedDate = today.clone() as java.util.Calendar

        val year = today[java.util.Calendar.YEAR]
        val month = today[java.util.Calendar.MONTH] + 1  // +1 因月份从0开始
        val day = today[java.util.Calendar.DATE]
        val week = today[java.util.Calendar.DAY_OF_WEEK]

        todayCalendar = Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
        }

        selectedCalendar = Calendar().apply {
            this.year = year
            this.month = month
            // `DAY_OF_WEEK` runs from Sunday = 1 to Saturday = 7, so subtracting one gives the
            // 0-based index used into `weekNames`.
            this.week = week - 1
            this.day = day
        }

        updateDateTitle()

        binding!!.chartView.setLineColors(
            R.color.color_FFA626_00,
            R.color.color_FFA626
        )
        binding!!.chartView.setPillarColor(R.color.color_FF8122)
        binding!!.chartView.setSecondColor(R.color.color_FFBD26, true)

        loadHourData()

        binding!!.btnData.setOnClickListener(CaloriesClickListener(this, 2))
        binding!!.btnViewMode.setOnClickListener(CaloriesClickListener(this, 3))
        binding!!.layoutTarget.setOnClickListener(CaloriesClickListener(this, 4))
        binding!!.ivNext.setOnClickListener(CaloriesClickListener(this, 5))
        binding!!.ivPrev.setOnClickListener(CaloriesClickListener(this, 6))

        // The target fetch sends an empty map. Its result is expected back through `showTarget`.
        val presenter = mPresenter!! as CaloriesPresenter
        val map = HashMap<String, Any>()
        RequestManager.execute(
            TargetFetchRequest(
                presenter,
                presenter.requireActivity() as ALBaseActivity<*, *>,
                false,
                presenter.requireActivity().getString(R.string.loading)
            ),
            RequestManager.getApiService().getCaloriesTarget(map)
        )

        // `setOnClickListener` keeps only the last listener. Whichever of `initView` and this
        // method runs later decides what a tap on the permission banner does.
        binding!!.layoutPermission.root.setOnClickListener(CaloriesClickListener(this, 7))
        binding!!.layoutPermission.closeIcon.setOnClickListener(CaloriesClickListener(this, 8))
    }

    /**
     * Inflates the view binding that every other member depends on.
     */
    override fun createContentView(): View {
        binding = FragmentCaloriesBinding.inflate(layoutInflater)
        return binding!!.root
    }

    public override fun createPresenter(): CaloriesPresenter = CaloriesPresenter()

    /**
     * Requests the whole month of `selectedCalendar`, from the first day at 00:00:00.000 to the
     * last day at 23:59:59.999 in Asia/Dubai. Unlike `loadHourData` it sends no "type" key, and it
     * does nothing when the presenter is null.
     */
    fun loadMonthSummary() {
        val c = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        c[java.util.Calendar.YEAR] = selectedCalendar!!.year
        // The library month is 1-based, while `java.util.Calendar.MONTH` is 0-based.
        c[java.util.Calendar.MONTH] = selectedCalendar!!.month - 1
        // Fixing the day at 1 before calling `getActualMaximum` makes the maximum come from the
        // chosen month. For a February outside a leap year, the end bound becomes the 28th at
        // 23:59:59.999.
        c[java.util.Calendar.DAY_OF_MONTH] = 1
        c[java.util.Calendar.HOUR_OF_DAY] = 0
        c[java.util.Calendar.MINUTE] = 0
        c[java.util.Calendar.SECOND] = 0
        c[java.util.Calendar.MILLISECOND] = 0
        val startTime = c.timeInMillis
        c[java.util.Calendar.DAY_OF_MONTH] =
            c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        c[java.util.Calendar.HOUR_OF_DAY] = 23
        c[java.util.Calendar.MINUTE] = 59
        c[java.util.Calendar.SECOND] = 59
        c[java.util.Calendar.MILLISECOND] = 999
        val endTime = c.timeInMillis
        val presenter = mPresenter as CaloriesPresenter?
        if (presenter != null) {
            val map = HashMap<String, Any>()
            map["startTime"] = startTime
            map["endTime"] = endTime
            map["timeZone"] = "Asia/Dubai"
            RequestManager.execute(
                DayCaloriesRequest(
                    presenter,
                    presenter.requireActivity() as ALBaseActivity<*, *>,
                    false,
                    presenter.requireActivity().getString(R.string.loading)
                ),
                RequestManager.getApiService().getCaloriesData(map)
            )
        }
    }

    /**
     * Requests one day, from midnight to 23:59:59.999 of the selected day in Asia/Dubai, with
     * "type" set to "hour". It is called from `initData` and after a day-mode click. Rows are
     * expected back through `showDailyStats`.
     */
    fun loadHourData() {
        val c = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        c[java.util.Calendar.YEAR] = selectedCalendar!!.year
        c[java.util.Calendar.MONTH] = selectedCalendar!!.month - 1
        c[java.util.Calendar.DAY_OF_MONTH] = selectedCalendar!!.day
        c[java.util.Calendar.HOUR_OF_DAY] = 0
        c[java.util.Calendar.MINUTE] = 0
        c[java.util.Calendar.SECOND] = 0
        c[java.util.Calendar.MILLISECOND] = 0
        val startTime = c.timeInMillis
        c[java.util.Calendar.HOUR_OF_DAY] = 23
        c[java.util.Calendar.MINUTE] = 59
        c[java.util.Calendar.SECOND] = 59
        c[java.util.Calendar.MILLISECOND] = 999
        val endTime = c.timeInMillis
        val presenter = mPresenter!! as CaloriesPresenter
        val map = HashMap<String, Any>()
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["timeZone"] = "Asia/Dubai"
        map["type"] = "hour"
        RequestManager.execute(
            HourCaloriesRequest(
                presenter,
                presenter.requireActivity() as ALBaseActivity<*, *>,
                false,
                presenter.requireActivity().getString(R.string.loading)
            ),
            RequestManager.getApiService().getCaloriesData(map)
        )
    }

    /**
     * Builds the same first-to-last-day month bounds as `loadMonthSummary`, but hands them to the
     * presenter's `queryDailyCalories` with `true` instead of sending a request directly.
     */
    fun loadMonthDetail() {
        val c = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        c[java.util.Calendar.YEAR] = selectedCalendar!!.year
        c[java.util.Calendar.MONTH] = selectedCalendar!!.month - 1
        c[java.util.Calendar.DAY_OF_MONTH] = 1
        c[java.util.Calendar.HOUR_OF_DAY] = 0
        c[java.util.Calendar.MINUTE] = 0
        c[java.util.Calendar.SECOND] = 0
        c[java.util.Calendar.MILLISECOND] = 0
        val startTime = c.timeInMillis
        c[java.util.Calendar.DAY_OF_MONTH] =
            c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        c[java.util.Calendar.HOUR_OF_DAY] = 23
        c[java.util.Calendar.MINUTE] = 59
        c[java.util.Calendar.SECOND] = 59
        c[java.util.Calendar.MILLISECOND] = 999
        val endTime = c.timeInMillis
        (mPresenter!! as CaloriesPresenter).queryDailyCalories(startTime, true, endTime)
    }

    /**
     * Turns `selectedDate` into its week. `CalendarParams.getWeekRange` returns start and end day
     * strings, which are parsed as hyphen-separated year, month and day. The start becomes
     * midnight and the end 23:59:59.999 in Asia/Dubai, and both are copied into `startCalendar`
     * and `endCalendar` for the title. Any parse failure prints the trace and skips the title
     * update and the query.
     */
    fun applyDateRange() {
        // A clone is passed so the helper cannot shift `selectedDate` itself.
        val units = CalendarParams.getWeekRange(selectedDate!!.clone() as java.util.Calendar)
        val c = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))

        val c2 = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))

        try {
            // If the start string is null or empty, `c` keeps the current instant and
            // `startCalendar` keeps its previous date.
            val startTimeStr = units["startTime"] as String?
            if (!TextUtils.isEmpty(startTimeStr)) {
                val dateParts = startTimeStr!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                c[java.util.Calendar.YEAR] = dateParts[0].toInt()
                c[java.util.Calendar.MONTH] = dateParts[1].toInt() - 1
                c[java.util.Calendar.DAY_OF_MONTH] = dateParts[2].toInt()
                c[java.util.Calendar.HOUR_OF_DAY] = 0
                c[java.util.Calendar.MINUTE] = 0
                c[java.util.Calendar.SECOND] = 0
                c[java.util.Calendar.MILLISECOND] = 0

                startCalendar[java.util.Calendar.YEAR] = dateParts[0].toInt()
                startCalendar[java.util.Calendar.MONTH] = dateParts[1].toInt() - 1
                startCalendar[java.util.Calendar.DAY_OF_MONTH] = dateParts[2].toInt()
            }
            // Reading `timeInMillis` here also resolves the fields set above into one instant.
            val startTime = c.timeInMillis

            val endTimeStr = units["endTime"] as String?
            if (!TextUtils.isEmpty(endTimeStr)) {
                val dateParts = endTimeStr!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                c2[java.util.Calendar.YEAR] = dateParts[0].toInt()
                c2[java.util.Calendar.MONTH] = dateParts[1].toInt() - 1
                c2[java.util.Calendar.DAY_OF_MONTH] = dateParts[2].toInt()
                c2[java.util.Calendar.HOUR_OF_DAY] = 23
                c2[java.util.Calendar.MINUTE] = 59
                c2[java.util.Calendar.SECOND] = 59
                c2[java.util.Calendar.MILLISECOND] = 999

                endCalendar[java.util.Calendar.YEAR] = dateParts[0].toInt()
                endCalendar[java.util.Calendar.MONTH] = dateParts[1].toInt() - 1
                endCalendar[java.util.Calendar.DAY_OF_MONTH] = dateParts[2].toInt()
            }
            val endTime = c2.timeInMillis

            // The selection moves to the first day of the week. This shares the `startCalendar`
            // object rather than copying it.
            selectedDate = startCalendar
            // Reading `timeInMillis` forces the calendar to recompute its fields, so the `get`
            // calls below see normalized values.
            selectedDate?.timeInMillis

            selectedCalendar!!.year = selectedDate?.get(
                java.util.Calendar.YEAR
            )!!
            selectedCalendar!!.month = selectedDate?.get(
                java.util.Calendar.MONTH
            )!! + 1
            selectedCalendar!!.day = selectedDate?.get(
                java.util.Calendar.DAY_OF_MONTH
            )!!

            // The title must be built after `startCalendar` and `endCalendar` hold the new week,
            // because week mode reads them. The daily query then runs with `false` over the parsed
            // bounds.
            updateDateTitle()

            (mPresenter!! as CaloriesPresenter).queryDailyCalories(
                startTime, false, endTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets each arrow's icon, clickable state and enabled state, and writes the popup title for
     * the shown period.
     */
    fun updateArrowStates() {
        if (calendarView == null || nextArrow == null
            || prevArrow == null
            || titleText == null
        ) {
            return
        }
        // In mode 2 the popup only steps by year, and the arrows stop at 2014 and the current year.
        // The title shows just the year.
        if (viewMode == 2) {
            if (selectedCalendar!!.year == 2014) {
                prevArrow!!.setImageResource(R.mipmap.ic_time_left_un_enable)
                prevArrow!!.isClickable = false
                prevArrow!!.isEnabled = false
            } else {
                prevArrow!!.setImageResource(R.mipmap.ic_time_left_enable)
                prevArrow!!.isClickable = true
                prevArrow!!.isEnabled = true
            }
            // Uses the device's default zone, not Asia/Dubai, to find the current year.
            if (selectedCalendar!!.year == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                nextArrow!!.setImageResource(R.mipmap.ic_time_right_un_enable)
                nextArrow!!.isClickable = false
                nextArrow!!.isEnabled = false
            } else {
                nextArrow!!.setImageResource(R.mipmap.ic_time_right_enable)
                nextArrow!!.isClickable = true
                nextArrow!!.isEnabled = true
            }
            titleText!!.text =
                selectedCalendar!!.year.toString()
            return
        }

        // Outside mode 2 the limits come from the calendar view's own range. For example, with a
        // minimum at month 3 of some year, selecting month 3 of that year disables the previous
        // arrow, and selecting month 4 enables it.
        val minRangeCal = calendarView!!.minRangeCalendar
        val maxRangeCal = calendarView!!.maxRangeCalendar


        if (selectedCalendar!!.year < minRangeCal.year ||
            selectedCalendar!!.year == minRangeCal.year &&
            selectedCalendar!!.month <= minRangeCal.month
        ) {
            prevArrow!!.setImageResource(R.mipmap.ic_time_left_un_enable)
            prevArrow!!.isClickable = false
            prevArrow!!.isEnabled = false
        } else {
            prevArrow!!.setImageResource(R.mipmap.ic_time_left_enable)
            prevArrow!!.isClickable = true
            prevArrow!!.isEnabled = true
        }

        if (selectedCalendar!!.year > maxRangeCal.year ||
            selectedCalendar!!.year == maxRangeCal.year &&
            selectedCalendar!!.month >= maxRangeCal.month
        ) {
            nextArrow!!.setImageResource(R.mipmap.ic_time_right_un_enable)
            nextArrow!!.isClickable = false
            nextArrow!!.isEnabled = false
        } else {
            nextArrow!!.setImageResource(R.mipmap.ic_time_right_enable)
            nextArrow!!.isClickable = true
            nextArrow!!.isEnabled = true
        }

        titleText!!.text = ResourceUtils.getString(
            R.string.month_year_format,
            monthNames!![selectedCalendar!!.month - 1], selectedCalendar!!.year
        )
    }

    /**
     * Recomputes the 0-based weekday from `selectedDate`, decides whether the next arrow in the
     * page header is usable, and rewrites the mode button and the date label for the current mode.
     */
    fun updateDateTitle() {

        selectedCalendar!!.week =
            selectedDate!![java.util.Calendar.DAY_OF_WEEK] - 1

        // Each clause applies to one mode only. In day mode (0), next works only while the
        // selection is before today. In week mode (1), it stops on the current week. In mode 2, it
        // stops on today's month. For example, in day mode with today selected, the first clause
        // is false and the arrow is disabled.
        val canGoNext = (selectedCalendar!! < todayCalendar || viewMode != 0) &&
                (!selectedCalendar!!.isSameMonth(todayCalendar) || viewMode != 2) &&
                (!DateUtils.isCurrentWeek(
                    selectedCalendar!!.timeInMillis
                ) || viewMode != 1)
        if (canGoNext) {
            binding!!.ivNext.setImageResource(R.mipmap.ic_time_right_enable)
            binding!!.ivNext.isEnabled = true
            binding!!.ivNext.isClickable = true
        } else {
            binding!!.ivNext.setImageResource(R.mipmap.ic_time_right_un_enable)
            binding!!.ivNext.isEnabled = false
            binding!!.ivNext.isClickable = false
        }

        // the mode button names the mode shown
        binding!!.btnViewMode.setText(intArrayOf(R.string.statistic_tv_day, R.string.statistic_tv_week, R.string.statistic_tv_month)[viewMode])
        when (viewMode) {
            0 -> {
                // Day mode shows the day number with the month name, plus the weekday name,
                // through the shared two-argument format.
                binding!!.tvDate.text = ResourceUtils.getString(
                    R.string.month_year_format,
                    "${selectedCalendar!!.day} ${monthNames!![selectedCalendar!!.month - 1]}",
                    weekNames!![selectedCalendar!!.week]
                )
            }

            1 -> {
                // Week mode formats each end of the week the same way and joins them with a
                // hyphen. `Calendar.MONTH` is already 0-based here, so no shift is needed.
                val startStr = ResourceUtils.getString(
                    R.string.month_year_format,
                    "${startCalendar[java.util.Calendar.DATE]} ${
                        monthNames!![startCalendar.get(
                            java.util.Calendar.MONTH
                        )]
                    }"
                    ,
                    weekNames!![startCalendar[java.util.Calendar.DAY_OF_WEEK] - 1]
                )

                val endStr = ResourceUtils.getString(
                    R.string.month_year_format,
                    "${endCalendar[java.util.Calendar.DATE]} ${
                        monthNames!![
                            endCalendar.get(
                                java.util.Calendar.MONTH
                            )
                        ]
                    }"
                    ,
                    weekNames!![endCalendar[java.util.Calendar.DAY_OF_WEEK] - 1]
                )

                binding!!.tvDate.text = "$startStr-$endStr"
            }

            else -> {
                // Any other mode shows the month name and year.
                binding!!.tvDate.text = ResourceUtils.getString(
                    R.string.month_year_format,
                    monthNames!![selectedCalendar!!.month - 1],
                    selectedCalendar!!.year
                )
            }
        }
    }

    /**
     * Returns the layout id of the same layout that `createContentView` inflates through its
     * binding.
     */
    override fun onCreateView(): Int {
        return doh.health.healthmodule.R.layout.fragment_calories
    }


    override fun initView() {
        binding!!.layoutPermission.root.setOnClickListener(GrantPermissionClickListener())

        binding!!.ivGuide.setOnClickListener(CaloriesClickListener(this, 0))
    }

    /**
     * Broadcasts the current target on the "EVENT_CALORIES_TARGET_CHANGE" bus key, so other
     * screens can react without holding a reference to this fragment.
     */
    override fun notifyTargetChanged() {
        LiveEventBus.get<Any>("EVENT_CALORIES_TARGET_CHANGE")
            .post(targetCalories)
    }

    /**
     * Draws one day as 24 hourly bars on a 25-column grid. The x labels sit at column h+1 for hour
     * h, so 0:00 is at column 1 and 24:00 at column 25. The y scale is rounded up to the next
     * multiple of 500 above the largest value, and each bar height is a percentage of that scale.
     */
    override fun showDailyStats(beanList: List<WalkStepDataBean>) {
        hourDataList = beanList
        val axisX = ArrayList<AxisItem>()
        val axisY = ArrayList<AxisItem>()
        val rows = ArrayList<LineItem>()
        val values = ArrayList<PillarItem>()

        val axisItem0 = AxisItem()
        axisItem0.text = "0:00"
        axisItem0.index = 1
        axisX.add(axisItem0)

        val axisItem4 = AxisItem()
        axisItem4.text = "4:00"
        axisItem4.index = 5
        axisX.add(axisItem4)

        val axisItem8 = AxisItem()
        axisItem8.text = "8:00"
        axisItem8.index = 9
        axisX.add(axisItem8)

        val axisItem12 = AxisItem()
        axisItem12.text = "12:00"
        axisItem12.index = 13
        axisX.add(axisItem12)

        val axisItem16 = AxisItem()
        axisItem16.text = "16:00"
        axisItem16.index = 17
        axisX.add(axisItem16)

        val axisItem20 = AxisItem()
        axisItem20.text = "20:00"
        axisItem20.index = 21
        axisX.add(axisItem20)

        val axisItem24 = AxisItem()
        axisItem24.text = "24:00"
        axisItem24.index = 25
        axisX.add(axisItem24)

        var yIndex = 0
        // With a null or empty list no bars are added and `yIndex` stays 0, so the y labels read
        // 0, 100, 200, 300, 400 and 500.
        if (hourDataList != null && !hourDataList!!.isEmpty()) {
            var maxValue = 0L
            for (bean in hourDataList!!) {
                if (maxValue < bean.count) {
                    maxValue = bean.count.toLong()
                }
            }

            // The integer division picks the scale band. For example, a largest value of 1234
            // gives `yIndex` 2, a scale top of (2+1)*500 = 1500, and y labels 300, 600, 900, 1200
            // and 1500.
            yIndex = (maxValue / 500).toInt()

            for (bean in hourDataList!!) {
                val item = PillarItem()
                try {
                    // The hour is the second space-separated token of `dateTime`. Entries that
                    // lack it or do not parse are skipped after their trace is printed.
                    val time = bean.dateTime
                    val timeData: Array<String> =
                        time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var timeStart = timeData[1].toInt()
                    item.startYPer = 0
                    // Gives the bar height as a percent of the scale top. With `yIndex` 2, a count
                    // of 750 gives 750*100/500/3 = 50.
                    item.endYPer = (bean.count * 100 / 500 / (yIndex + 1))
                    item.value = bean.count.toString() + getString(
                        doh.health.healthmodule.R.string.kcal
                    )
                    var minuteStr = ""
                    minuteStr = if (timeStart < 10) {
                        "0$timeStart:00"
                    } else {
                        "$timeStart:00"
                    }
                    // The bar for hour h is named "hh:00-(h+1):00" and placed at column h+1. For
                    // example, hour 7 becomes "07:00-08:00" at column 8, between the 4:00 and 8:00
                    // labels.
                    timeStart += 1
                    minuteStr += "-"
                    minuteStr += if (timeStart < 10) {
                        "0$timeStart:00"
                    } else {
                        "$timeStart:00"
                    }

                    item.name = minuteStr
                    item.index = timeStart
                    values.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The grid has five rows. The bottom label "0" sits on row 1, and the labels for one to
        // four fifths of the scale sit on rows 2 to 5.
        val axisYItem0 = AxisItem()
        axisYItem0.text = "0"
        axisYItem0.index = 1
        axisYItem0.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem0)

        val axisYItem2 = AxisItem()
        axisYItem2.text = ((yIndex + 1) * 100).toString()
        axisYItem2.index = 2
        axisYItem2.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem2)

        val axisYItem3 = AxisItem()
        axisYItem3.text = ((yIndex + 1) * 200).toString()
        axisYItem3.index = 3
        axisYItem3.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem3)

        val axisYItem4 = AxisItem()
        axisYItem4.text = ((yIndex + 1) * 300).toString()
        axisYItem4.index = 4
        axisYItem4.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem4)

        val axisYItem5 = AxisItem()
        axisYItem5.text = ((yIndex + 1) * 400).toString()
        axisYItem5.index = 5
        axisYItem5.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem5)

        // The full-scale label shares row 5 but uses top-left gravity, which places it at the top
        // of that row instead of the bottom.
        val axisYItem6 = AxisItem()
        axisYItem6.text = ((yIndex + 1) * 500).toString()
        axisYItem6.index = 5
        axisYItem6.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        axisY.add(axisYItem6)

        val line1 = LineItem()
        line1.index = 1
        rows.add(line1)
        val line2 = LineItem()
        line2.index = 2
        rows.add(line2)
        val line3 = LineItem()
        line3.index = 3
        rows.add(line3)
        val line4 = LineItem()
        line4.index = 4
        rows.add(line4)
        val line5 = LineItem()
        line5.index = 5
        rows.add(line5)
        val line6 = LineItem()
        line6.index = 5
        line6.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        rows.add(line6)

        // Row and column counts are set alongside the data, with 25 columns matching the x label
        // columns above.
        binding!!.chartView.setRowNumber(5)
        binding!!.chartView.setXData(axisX)
        binding!!.chartView.setYData(axisY)
        binding!!.chartView.setRowLineData(rows)
        binding!!.chartView.setPillarData(values)
        binding!!.chartView.setColumnNumber(25)
    }

    /**
     * Draws one bar per returned day of the selected month. Each bar's column is its day number,
     * and the column count is the number of days in the month. The y scale uses the same 500-step
     * rule as the daily chart.
     */
    override fun showMonthlyStats(beanList: List<WalkStepDataBean>) {
        periodDataList = beanList
        // The two assignments leave the chart visible whatever its previous state was.
        binding!!.chartView.visibility = View.GONE
        binding!!.chartView.visibility = View.VISIBLE

        var max = 0
        val calendar = selectedCalendar
        val axisX = ArrayList<AxisItem>()
        val axisY = ArrayList<AxisItem>()
        val rows = ArrayList<LineItem>()
        val values = ArrayList<PillarItem>()

        val axisItem1 = AxisItem()
        // This calendar is only used to find the month's day count. It must carry the selected
        // year as well as the month so that February's length is right.
        val monthCal = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"))
        monthCal[java.util.Calendar.YEAR] = calendar!!.year
        monthCal[java.util.Calendar.MONTH] = calendar.month - 1
        var startMonth = ""

        if (monthNames != null) {
            startMonth = monthNames!![calendar.month - 1]
        }
        // Days 2, 9, 16 and 23 are always labelled.
        axisItem1.text = "2"
        axisItem1.index = 2
        axisX.add(axisItem1)

        val axisItem2 = AxisItem()
        axisItem2.text = "9"
        axisItem2.index = 9
        axisX.add(axisItem2)

        val axisItem3 = AxisItem()
        axisItem3.text = "16"
        axisItem3.index = 16
        axisX.add(axisItem3)

        val axisItem4 = AxisItem()
        axisItem4.text = "23"
        axisItem4.index = 23
        axisX.add(axisItem4)

        val axisItemLast = AxisItem()
        monthCal[java.util.Calendar.DAY_OF_MONTH] =
            monthCal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        val maxDay = monthCal[java.util.Calendar.DAY_OF_MONTH]
        // The last label is day 30 in months of 30 or 31 days, and otherwise the last day itself.
        // For example, it is 28 in a February outside a leap year.
        if (maxDay > 29) {
            axisItemLast.text = "30"
            axisItemLast.index = 30
        } else {
            axisItemLast.text = maxDay.toString()
            axisItemLast.index = maxDay
        }
        axisX.add(axisItemLast)

        if (periodDataList != null && !periodDataList!!.isEmpty()) {
            var count = 0L
            for (bean in periodDataList!!) {
                if (count < bean.count) {
                    count = bean.count.toLong()
                }
                // Because this runs inside the loop, it ends as the final running maximum divided
                // by 500. For example, counts of 800 and 1600 give `max` 3 and a scale top of
                // 2000, and a count of 1000 is then drawn at 1000*100/500/4 = 50 percent.
                max = (count / 500).toInt()
            }

            for (bean in periodDataList!!) {
                val item = PillarItem()
                item.startYPer = 0
                item.endYPer = (bean.count * 100 / 500 / (max + 1))
                item.value = bean.count.toString() + getString(
                    doh.health.healthmodule.R.string.kcal
                )
                // `dateTime` is split on hyphens as year, month and day. The day becomes both part
                // of the bar name and its column, so day 1 sits in column 1. A malformed date
                // throws here, because this loop has no try block.
                val split: Array<String> =
                    bean.dateTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val month = split[1].toInt()
                item.name = split[2] + " " + monthNames!![month - 1]
                item.index = split[2].toInt()
                values.add(item)
            }
        }

        val axisYItem0 = AxisItem()
        axisYItem0.text = "0"
        axisYItem0.index = 1
        axisYItem0.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem0)

        val axisYItem1 = AxisItem()
        axisYItem1.text = ((max + 1) * 100).toString()
        axisYItem1.index = 2
        axisYItem1.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem1)

        val axisYItem2 = AxisItem()
        axisYItem2.text = ((max + 1) * 200).toString()
        axisYItem2.index = 3
        axisYItem2.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem2)

        val axisYItem3 = AxisItem()
        axisYItem3.text = ((max + 1) * 300).toString()
        axisYItem3.index = 4
        axisYItem3.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem3)

        val axisYItem4 = AxisItem()
        axisYItem4.text = ((max + 1) * 400).toString()
        axisYItem4.index = 5
        axisYItem4.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisYItem4)

        val axisYItem5 = AxisItem()
        axisYItem5.text = ((max + 1) * 500).toString()
        axisYItem5.index = 5
        axisYItem5.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        axisY.add(axisYItem5)

        val line1 = LineItem()
        line1.index = 1
        rows.add(line1)
        val line2 = LineItem()
        line2.index = 2
        rows.add(line2)
        val line3 = LineItem()
        line3.index = 3
        rows.add(line3)
        val line4 = LineItem()
        line4.index = 4
        rows.add(line4)
        val line5 = LineItem()
        line5.index = 5
        rows.add(line5)
        val line6 = LineItem()
        line6.index = 5
        line6.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        rows.add(line6)

        binding!!.chartView.setRowNumber(5)
        binding!!.chartView.setXData(axisX)
        binding!!.chartView.setYData(axisY)
        binding!!.chartView.setRowLineData(rows)
        binding!!.chartView.setPillarData(values)
        // The column count equals the month's length, so a 31st-day bar fits even though the last
        // label stops at 30.
        binding!!.chartView.setColumnNumber(maxDay)
    }

    /**
     * Draws one week as seven columns with Sunday in column 1, using the same 500-step y scale and
     * row layout as the other charts.
     */
    override fun showWeeklyStats(beanList: List<WalkStepDataBean>) {
        periodDataList = beanList
        val axisX = ArrayList<AxisItem>()
        val axisY = ArrayList<AxisItem>()
        val rows = ArrayList<LineItem>()
        val values = ArrayList<PillarItem>()

        var max = 0
        val axisXItem7 = AxisItem()
        axisXItem7.text = getString(R.string.sun)
        axisXItem7.index = 1
        axisX.add(axisXItem7)

        val axisXItem1 = AxisItem()
        axisXItem1.text = getString(R.string.mon)
        axisXItem1.index = 2
        axisX.add(axisXItem1)

        val axisXItem2 = AxisItem()
        axisXItem2.text = getString(R.string.tue)
        axisXItem2.index = 3
        axisX.add(axisXItem2)

        val axisXItem3 = AxisItem()
        axisXItem3.text = getString(R.string.wed)
        axisXItem3.index = 4
        axisX.add(axisXItem3)

        val axisXItem4 = AxisItem()
        axisXItem4.text = getString(R.string.thu)
        axisXItem4.index = 5
        axisX.add(axisXItem4)

        val axisXItem5 = AxisItem()
        axisXItem5.text = getString(R.string.fri)
        axisXItem5.index = 6
        axisX.add(axisXItem5)

        val axisXItem6 = AxisItem()
        axisXItem6.text = getString(R.string.sat)
        axisXItem6.index = 7
        axisX.add(axisXItem6)

        if (periodDataList != null && !periodDataList!!.isEmpty()) {
            var count = 0L
            for (bean in periodDataList!!) {
                if (count < bean.count) {
                    count = bean.count.toLong()
                }
                max = (count / 500).toInt()
            }

            // Each bar's column comes from its own date's day of week. `DAY_OF_WEEK` gives Sunday
            // = 1 to Saturday = 7, which matches the x labels, so a Wednesday lands in column 4.
            for (bean in periodDataList!!) {
                val item = PillarItem()
                item.startYPer = 0
                item.endYPer = (bean.count * 100 / 500 / (max + 1))
                item.value = bean.count.toString() + getString(
                    doh.health.healthmodule.R.string.kcal
                )
                val split: Array<String> =
                    bean.dateTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val month = split[1].toInt()
                item.name = split[2] + " " + monthNames!![month - 1]
                // A fresh instance in Locale.US is used only to find the weekday. Setting year,
                // month and day is enough, because the time of day does not change `DAY_OF_WEEK`.
                val calendar = java.util.Calendar.getInstance(Locale.US)
                calendar[java.util.Calendar.YEAR] = split[0].toInt()
                calendar[java.util.Calendar.MONTH] = split[1].toInt() - 1
                calendar[java.util.Calendar.DAY_OF_MONTH] = split[2].toInt()
                item.index = calendar[java.util.Calendar.DAY_OF_WEEK]
                values.add(item)
            }
        }

        // Despite the x names, these six items are the y labels: 0 on row 1, then one to five
        // fifths of the scale.
        val axisXItem0 = AxisItem()
        axisXItem0.text = "0"
        axisXItem0.index = 1
        axisXItem0.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisXItem0)

        val axisXItem8 = AxisItem()
        axisXItem8.text = ((max + 1) * 100).toString()
        axisXItem8.index = 2
        axisXItem8.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisXItem8)

        val axisXItem9 = AxisItem()
        axisXItem9.text = ((max + 1) * 200).toString()
        axisXItem9.index = 3
        axisXItem9.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisXItem9)

        val axisXItem10 = AxisItem()
        axisXItem10.text = ((max + 1) * 300).toString()
        axisXItem10.index = 4
        axisXItem10.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisXItem10)

        val axisXItem11 = AxisItem()
        axisXItem11.text = ((max + 1) * 400).toString()
        axisXItem11.index = 5
        axisXItem11.gravity = SleepDayChart2.GRAVITY_RIGHT_BOTTOM
        axisY.add(axisXItem11)

        val axisXItem12 = AxisItem()
        axisXItem12.text = ((max + 1) * 500).toString()
        axisXItem12.index = 5
        axisXItem12.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        axisY.add(axisXItem12)

        val line1 = LineItem()
        line1.index = 1
        rows.add(line1)
        val line2 = LineItem()
        line2.index = 2
        rows.add(line2)
        val line3 = LineItem()
        line3.index = 3
        rows.add(line3)
        val line4 = LineItem()
        line4.index = 4
        rows.add(line4)
        val line5 = LineItem()
        line5.index = 5
        rows.add(line5)
        val line6 = LineItem()
        line6.index = 5
        line6.gravity = SleepDayChart2.GRAVITY_LEFT_TOP
        rows.add(line6)

        binding!!.chartView.setRowNumber(5)
        binding!!.chartView.setXData(axisX)
        binding!!.chartView.setYData(axisY)
        binding!!.chartView.setRowLineData(rows)
        binding!!.chartView.setPillarData(values)
        binding!!.chartView.setColumnNumber(7)
    }

    /**
     * Marks every date in `list` on the calendar view. Nothing changes when the list is null or
     * empty, or when the calendar view is not attached, so existing marks stay in that case.
     */
    override fun showCalendarMarks(list: List<WalkStepDataBean>?) {
        if (list != null && !list.isEmpty() && calendarView != null) {
            // Keys are the `toString()` of a calendar holding the same date, so two entries for
            // one date collapse into a single mark.
            val map = HashMap<String, Calendar>()
            // Old marks are cleared before the new map is applied, so the view ends up showing
            // only this list's dates.
            calendarView!!.clearSchemeDate()
            for (bean in list) {
                val dateTime = bean.dateTime
                if (TextUtils.isEmpty(dateTime)) {
                    continue
                }
                // Entries whose date does not split into three integer parts are skipped without
                // any trace, and the rest are still marked.
                try {
                    val year = dateTime.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toInt()
                    val month = dateTime.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toInt()
                    val day = dateTime.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[2].toInt()

                    val schemeCalendar = Calendar()
                    schemeCalendar.year = year
                    schemeCalendar.month = month
                    schemeCalendar.day = day
                    schemeCalendar.schemeColor = -12526811
                    schemeCalendar.scheme = ""
                    val key = schemeCalendar.toString()

                    val markYear = dateTime.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toInt()
                    val markMonth = dateTime.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toInt()
                    val markDay = dateTime.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[2].toInt()

                    val c2 = Calendar()
                    c2.year = markYear
                    c2.month = markMonth
                    c2.day = markDay
                    c2.schemeColor = -12526811
                    c2.scheme = ""
                    map[key] = c2
                } catch (e: Exception) {
                }
            }
            calendarView!!.setSchemeDate(map)
        }
    }

    /**
     * Dates outside the calendar's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
    }

    /**
     * Acts only on clicks; programmatic selections change nothing. The clicked date replaces
     * `selectedCalendar` and is copied field by field into `selectedDate`. Because `selectedDate`
     * may be the same object as `startCalendar`, this can also move the week start.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        if (isClick) {
            userSelected = true
            selectedCalendar = calendar
            selectedDate?.set(
                java.util.Calendar.YEAR,
                calendar.year
            )
            selectedDate?.set(
                java.util.Calendar.MONTH,
                selectedCalendar!!.month - 1
            )
            selectedDate?.set(
                java.util.Calendar.DAY_OF_MONTH,
                selectedCalendar!!.day
            )
            // Forces recomputation of the fields just set, so the weekday read later in
            // `updateDateTitle` matches the new date.
            selectedDate?.timeInMillis
            // The tip dialog is closed only while it is showing and the activity is still alive,
            // which avoids dismissing a dialog whose window is already gone.
            if (tipDialog != null && tipDialog!!.isShowing && !requireActivity().isDestroyed) {
                tipDialog!!.dismiss()
            }
            // Day mode reloads the hourly data and the title, and week mode recomputes the week
            // and queries it. Mode 2 does nothing here, because month moves arrive through
            // `onMonthChange`.
            when (viewMode) {
                0 -> {
                    loadHourData()
                    updateDateTitle()
                }

                1 -> applyDateRange()
            }
        }
    }

    /**
     * Never blocks a date from being selected.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return false
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
    }

    /**
     * Refreshes the month list with the current selection, if one is attached, and re-evaluates
     * the arrows. `selectedCalendar` itself is not changed to the new year here.
     */
    override fun onYearChange(year: Int) {
        if (monthAdapter != null) {
            // 更新月适配器
            monthAdapter!!.setData(selectedCalendar, monthNames, false)
        }
        updateArrowStates()
    }

    /**
     * Checks Health Connect on each resume in a `GlobalScope` coroutine, then moves to the UI
     * thread to show or hide the permission banner.
     */
    override fun onResume() {
        super.onResume()
        GlobalScope.launch {
            try {
                val permissionController =
                    HealthConnectClient.getOrCreate(
                        requireActivity()
                    ).permissionController
                val grantedPermissions =
                    permissionController.getGrantedPermissions()
                ThreadUtils.runOnUiThread(requireActivity()) {
                    // The banner shows only when the total-calories read permission is missing and
                    // the user has not dismissed it, as recorded in `AppCache` under
                    // "permission_calories_close".
                    if (!grantedPermissions.contains(readPermission) &&
                        !AppCache.instance.getBoolean("permission_calories_close")
                    ) {
                        binding!!.layoutPermission.root.visibility = View.VISIBLE
                    } else {
                        binding!!.layoutPermission.root.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // Any failure shows the banner, including a missing Health Connect client or a
                // `requireActivity` throw after the fragment was detached. If no activity is
                // attached, the coroutine returns without touching views.
                val host = activity ?: return@launch
                ThreadUtils.runOnUiThread(host) {
                    binding!!.layoutPermission.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The month from the calendar view is stored as is, in the same 1-based form the rest of the
     * class uses for `selectedCalendar.month`. The arrows are updated before the month summary is
     * requested.
     */
    override fun onMonthChange(year: Int, month: Int) {
        selectedCalendar!!.year = year
        selectedCalendar!!.month = month
        updateArrowStates()
        loadMonthSummary()
    }

    override fun statusBarLightColor(): Int {
        return R.color.color_fef0e6
    }

    /**
     * Shows the target with the kcal unit and stores it, so a later `notifyTargetChanged` posts
     * this value.
     */
    override fun showTarget(target: Int) {
        binding!!.tvTarget
            .setText(target.toString() + getString(doh.health.healthmodule.R.string.kcal))
        targetCalories = target
    }
}
