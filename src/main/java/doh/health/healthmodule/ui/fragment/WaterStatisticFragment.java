/*
 * Shows water-intake statistics as bars on one chart for an hourly day, a per-day month and a
 * per-weekday week layout, and marks days that have records on a calendar view. initData builds
 * today and selectedDate from an Asia/Dubai clock and asks for the selected day's hourly data.
 * Calendar callbacks then move selectedDate and calendarCursor and call one of the request
 * methods, which turn the selection into start and end millis at Asia/Dubai day bounds. Result
 * lists arrive through the view-contract show methods, which rebuild axis, grid-line and bar lists
 * and give them to the chart. viewMode picks the request and the header format; selectedDate uses
 * 1-based months while calendarCursor uses 0-based ones, so every update converts between them.
 */
package doh.health.healthmodule.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeDataBean;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.beans.WaterIntakeStatisticDataBean;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.healthmodule.databinding.FragmentWaterIntakeStatisticBinding;
import doh.health.healthmodule.ui.adpter.MonthAdapter;
import doh.health.healthmodule.ui.mvp.contact.WaterStatisticContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import network.RequestManager;
import presenter.HourlyDataRequest;
import presenter.MonthlyDataRequest;
import presenter.WaterStatisticPresenter;
import utils.CalendarParams;
import utils.DateUtils;
import utils.ResourceUtils;

/**
 * Acts as the MVP view for the water statistics presenter and as listener for selection, year,
 * month and intercept events of the calendar view, keeping the chosen date and range in its public
 * fields.
 */
public class WaterStatisticFragment extends ALBaseFragment
        implements WaterStatisticContact.IWaterStatisticView, CalendarView.OnCalendarSelectListener,
                CalendarView.OnYearChangeListener,
                CalendarView.OnMonthChangeListener,
                CalendarView.OnCalendarInterceptListener {

    /* ================= Binding ================= */

    public FragmentWaterIntakeStatisticBinding binding;

    /**
     * Header views checked by refreshArrowsAndTitle; while any of these four is null that method
     * returns without touching the UI.
     */
    public AppCompatTextView     titleView;
    public AppCompatImageView    leftArrow;
    public AppCompatImageView    rightArrow;
    public CalendarView          calendarView;
    /**
     * Dismissed on a clicked calendar selection, and only while it is showing and the host
     * activity is not destroyed.
     */
    public ALCommonDialog loadingDialog;

    /* ================= Data / state ================= */

    public List<String>     monthNames;
    /**
     * Weekday labels indexed 0 for Sunday, matching DAY_OF_WEEK - 1 as used in initData and
     * updateDateText; monthNames is indexed 0 for the first month.
     */
    public List<String>     weekNames;

    /**
     * Last list given to showWeeklyStats or showMonthlyStats; each call replaces it, so it holds
     * whichever of the two ran last.
     */
    public List<WaterIntakeDataBean>   dataList;
    /**
     * Last hourly list given to showDailyStats, kept only as a reference to the latest result.
     */
    public List<WaterIntakeStatisticDataBean> dayStatistics;

    /* ================= Calendars ================= */

    public Calendar          today;
    /**
     * Selected day with a 1-based month; its week field is 0 for Sunday, and onCalendarSelect may
     * replace this object with the one the calendar view passed in.
     */
    public Calendar          selectedDate;
    /**
     * Cursor with a 0-based month, cloned from the Asia/Dubai clock in initData;
     * requestCustomRange reassigns it to startCalendar, after which both fields point to the same
     * object.
     */
    public java.util.Calendar calendarCursor;
    /**
     * Start day of the last week range; requestCustomRange sets only its year, month and day, so
     * its time of day stays at creation time, and the week header reads its day, month and
     * weekday.
     */
    public final java.util.Calendar startCalendar =
            java.util.Calendar.getInstance(java.util.Locale.US);

    /**
     * End day of the last week range, updated only through requestCustomRange's local alias, with
     * the same date-only rule as startCalendar.
     */
    public final java.util.Calendar endCalendar =
            java.util.Calendar.getInstance(java.util.Locale.US);

    /* ================= UI helpers ================= */

    public MonthAdapter monthAdapter;

    /**
     * 当前视图模式：MODE_DAY / MODE_WEEK / MODE_MONTH
     */
    public      int     viewMode    = MODE_DAY;
    /**
     * Set to true on the first clicked selection and never cleared in this class.
     */
    public      boolean hasSelected = false;

    /* ================= Lifecycle ================= */

    @Override
    public final int onCreateView() {
        // Layout resource for the base class; createContentView inflates the matching binding
        // itself.
        return doh.health.healthmodule.R.layout.fragment_water_intake_statistic;
    }

    @Override
    public final View createContentView() {
        // The binding must exist before initData runs, because initData and every show method
        // reach the chart and header through it.
        binding = FragmentWaterIntakeStatisticBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        // Request methods cast mPresenter to WaterStatisticPresenter, so this must keep returning
        // that type or those casts fail.
        return new WaterStatisticPresenter();
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_e9f9ff;
    }

    /**
     * Reads label arrays, builds today and selectedDate from one Asia/Dubai reading with Sunday as
     * first weekday, and requests hourly data for today because viewMode starts as MODE_DAY. The
     * six header views get ClickHandler instances tagged 0 to 5 that hold this fragment.
     */
    @Override
    public final void initData() {
        binding.tvCurrentDate.setOnClickListener(new ClickHandler(this, 0));

        monthNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_month_string_array));
        weekNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_week_string_array));

        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        calendar.setFirstDayOfWeek(java.util.Calendar.SUNDAY);

        // Cloned so later set calls on the cursor leave the local calendar unchanged.
        calendarCursor = (java.util.Calendar) calendar.clone();

        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // Java counts Sunday as 1, so subtracting 1 below gives the 0-based index that weekNames
        // expects.
        int dayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK); // 1=周日...

        today = new Calendar();
        today.setYear(year);
        today.setMonth(month);
        today.setDay(day);

        selectedDate = new Calendar();
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        selectedDate.setWeek(dayOfWeek - 1);
        selectedDate.setDay(day);

        // Run after selectedDate exists and before the request, since it reads selectedDate,
        // calendarCursor and viewMode.
        updateDateText();
        binding.waterChart.setLineColors(R.color.color_95D9FF_00,
                R.color.color_95D9FF);
        binding.waterChart.setPillarColor(R.color.color_3bb9ff);
        requestHourlyData();

        DateUtils.getWeekStart(System.currentTimeMillis());


        binding.tvWeek.setOnClickListener(new ClickHandler(this, 1));
        binding.tvDay.setOnClickListener(new ClickHandler(this, 2));
        binding.tvMonth.setOnClickListener(new ClickHandler(this, 3)
        );

        binding.ivTimeGo.setOnClickListener(new ClickHandler(this, 4));
        binding.ivTimeBack.setOnClickListener(new ClickHandler(this, 5)
        );
    }

    /**
     * MODE_DAY is public while the week and month modes stay private; updateDateText and
     * onCalendarSelect branch on these three values.
     */
    public static final int MODE_DAY = 0;
    private static final int MODE_WEEK = 1;
    private static final int MODE_MONTH = 2;

    /**
     * 天
     */
    public final void requestHourlyData() {
        // Covers the whole selected day in Asia/Dubai, from midnight to 23:59:59.999, and posts
        // startTime, endTime, the zone name and type "hour" through RequestManager.
        // HourlyDataRequest gets the presenter, its activity and the loading text. For any day
        // without a zone shift the two stamps differ by 86,399,999 ms.
        java.util.Calendar shanghai =
                java.util.Calendar.getInstance(
                        TimeZone.getTimeZone("Asia/Dubai")
                );
        shanghai.set(java.util.Calendar.YEAR, selectedDate.getYear());
        // selectedDate months run 1 to 12, and java.util.Calendar months run 0 to 11, hence the
        // minus one.
        shanghai.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        shanghai.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());

        // 当天 00:00:00.000
        shanghai.set(java.util.Calendar.HOUR_OF_DAY, 0);
        shanghai.set(java.util.Calendar.MINUTE, 0);
        shanghai.set(java.util.Calendar.SECOND, 0);
        shanghai.set(java.util.Calendar.MILLISECOND, 0);

        long startTimestamp = shanghai.getTimeInMillis();

        // 当天 23:59:59.999
        shanghai.set(java.util.Calendar.HOUR_OF_DAY, 23);
        shanghai.set(java.util.Calendar.MINUTE, 59);
        shanghai.set(java.util.Calendar.SECOND, 59);
        shanghai.set(java.util.Calendar.MILLISECOND, 999);

        long endTimestamp = shanghai.getTimeInMillis();

        // The cast relies on createPresenter having returned a WaterStatisticPresenter.
        WaterStatisticPresenter presenter = (WaterStatisticPresenter) mPresenter;
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTimestamp);
        map.put("endTime", endTimestamp);
        map.put("timeZone", "Asia/Dubai");
        map.put("type", "hour");
        RequestManager.request(new HourlyDataRequest(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getHourlyWaterIntake(map));
    }

    /**
     * Covers the selected month in Asia/Dubai and hands the two stamps to the presenter's range
     * request with the flag true; requestCustomRange uses the same call with false.
     */
    public final void requestMonthRange() {

        java.util.Calendar shanghai =
                java.util.Calendar.getInstance(
                        TimeZone.getTimeZone("Asia/Dubai")
                );

        shanghai.set(java.util.Calendar.YEAR, selectedDate.getYear());
        shanghai.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);

        // 月初 00:00:00.000
        shanghai.set(java.util.Calendar.DAY_OF_MONTH, 1);
        shanghai.set(java.util.Calendar.HOUR_OF_DAY, 0);
        shanghai.set(java.util.Calendar.MINUTE, 0);
        shanghai.set(java.util.Calendar.SECOND, 0);
        shanghai.set(java.util.Calendar.MILLISECOND, 0);

        long startTimestamp = shanghai.getTimeInMillis();

        // 月末 23:59:59.999
        shanghai.set(
                java.util.Calendar.DAY_OF_MONTH,
                shanghai.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        );
        shanghai.set(java.util.Calendar.HOUR_OF_DAY, 23);
        shanghai.set(java.util.Calendar.MINUTE, 59);
        shanghai.set(java.util.Calendar.SECOND, 59);
        shanghai.set(java.util.Calendar.MILLISECOND, 999);

        long endTimestamp = shanghai.getTimeInMillis();

        ((WaterStatisticPresenter) mPresenter).requestRangeStatistics(startTimestamp, true, endTimestamp);
    }

    /**
     * Asks CalendarParams for the week around a copy of calendarCursor, reads its "startTime" and
     * "endTime" strings as year-month-day split on "-", turns them into Asia/Dubai start and end
     * stamps, syncs startCalendar, endCalendar, calendarCursor and selectedDate, refreshes the
     * header, then asks the presenter for that range. Any parse failure is printed, and then
     * neither the header nor the request runs.
     */
    public final void requestCustomRange() {
        // Local alias: set calls on end change the endCalendar field directly.
        java.util.Calendar end = this.endCalendar;
        // Cloned so getWeekRange cannot move the live cursor.
        java.util.Calendar base = (java.util.Calendar) calendarCursor.clone();

        HashMap<String, String> range =
                CalendarParams.getWeekRange(base);

        java.util.Calendar startCal =
                java.util.Calendar.getInstance(
                        TimeZone.getTimeZone("Asia/Dubai")
                );

        java.util.Calendar endCal =
                java.util.Calendar.getInstance(
                        TimeZone.getTimeZone("Asia/Dubai")
                );

        try {
            String startTimeStr = range.get("startTime");
            // When the start string is empty, startCal keeps the current time and startCalendar is
            // left as it was.
            if (!TextUtils.isEmpty(startTimeStr)) {
                String[] s = startTimeStr.split("-");
                startCal.set(java.util.Calendar.YEAR, Integer.parseInt(s[0]));
                startCal.set(java.util.Calendar.MONTH, Integer.parseInt(s[1]) - 1);
                startCal.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(s[2]));
                startCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
                startCal.set(java.util.Calendar.MINUTE, 0);
                startCal.set(java.util.Calendar.SECOND, 0);
                startCal.set(java.util.Calendar.MILLISECOND, 0);

                // ✅ 顺手把 startCalendar 同步
                WaterStatisticFragment.this.startCalendar.set(
                        java.util.Calendar.YEAR, Integer.parseInt(s[0]));
                WaterStatisticFragment.this.startCalendar.set(
                        java.util.Calendar.MONTH, Integer.parseInt(s[1]) - 1);
                WaterStatisticFragment.this.startCalendar.set(
                        java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(s[2]));
            }

            long startTimestamp = startCal.getTimeInMillis();

            String endTimeStr = range.get("endTime");
            // Same rule as the start: with an empty end string, endCal keeps the current time and
            // endCalendar is not changed.
            if (!TextUtils.isEmpty(endTimeStr)) {
                String[] e = endTimeStr.split("-");
                endCal.set(java.util.Calendar.YEAR, Integer.parseInt(e[0]));
                endCal.set(java.util.Calendar.MONTH, Integer.parseInt(e[1]) - 1);
                endCal.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(e[2]));
                endCal.set(java.util.Calendar.HOUR_OF_DAY, 23);
                endCal.set(java.util.Calendar.MINUTE, 59);
                endCal.set(java.util.Calendar.SECOND, 59);
                endCal.set(java.util.Calendar.MILLISECOND, 999);

                // ✅ 同步 endCalendar
                end.set(java.util.Calendar.YEAR, Integer.parseInt(e[0]));
                end.set(java.util.Calendar.MONTH, Integer.parseInt(e[1]) - 1);
                end.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(e[2]));
            }

            long endTimestamp = endCal.getTimeInMillis();

            // ✅ 关键：把 calendarCursor 同步为 startCalendar
            this.calendarCursor = this.startCalendar;

            // ✅ 同步 selectedDate
            calendarCursor.getTimeInMillis();
            selectedDate.setYear(calendarCursor.get(java.util.Calendar.YEAR));
            // Adds 1 to go back from the cursor's 0-based month to selectedDate's 1-based month.
            selectedDate.setMonth(calendarCursor.get(java.util.Calendar.MONTH) + 1);
            selectedDate.setDay(calendarCursor.get(java.util.Calendar.DAY_OF_MONTH));

            // 更新顶部文字
            updateDateText();

            // ✅ 用同一个 start / end 请求接口
            ((WaterStatisticPresenter) mPresenter).requestRangeStatistics(startTimestamp, false, endTimestamp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same month bounds as requestMonthRange but posts them straight to RequestManager's
     * daily endpoint through a MonthlyDataRequest, with startTime, endTime and the zone name but
     * no "type" entry.
     */
    public final void requestMonthlyStatistics() {
        java.util.Calendar shanghai =
                java.util.Calendar.getInstance(
                        TimeZone.getTimeZone("Asia/Dubai")
                );

        // 当前月份
        shanghai.set(java.util.Calendar.YEAR, selectedDate.getYear());
        shanghai.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);

        // 月初 00:00:00.000
        shanghai.set(java.util.Calendar.DAY_OF_MONTH, 1);
        shanghai.set(java.util.Calendar.HOUR_OF_DAY, 0);
        shanghai.set(java.util.Calendar.MINUTE, 0);
        shanghai.set(java.util.Calendar.SECOND, 0);
        shanghai.set(java.util.Calendar.MILLISECOND, 0);

        long startTimestamp = shanghai.getTimeInMillis();

        // 月末 23:59:59.999
        shanghai.set(
                java.util.Calendar.DAY_OF_MONTH,
                shanghai.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        );
        shanghai.set(java.util.Calendar.HOUR_OF_DAY, 23);
        shanghai.set(java.util.Calendar.MINUTE, 59);
        shanghai.set(java.util.Calendar.SECOND, 59);
        shanghai.set(java.util.Calendar.MILLISECOND, 999);

        long endTimestamp = shanghai.getTimeInMillis();

        WaterStatisticPresenter presenter = (WaterStatisticPresenter) mPresenter;
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTimestamp);
        map.put("endTime", endTimestamp);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.request(new MonthlyDataRequest(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getDailyWaterIntake(map));
    }

    /* ================= UI Update ================= */

    /**
     * 刷新日历 header 的标题 + 左右箭头可用状态
     */
    public final void refreshArrowsAndTitle() {
        // Returns at once until calendarView, both arrows and titleView are all set. In MODE_MONTH
        // the left arrow stops at year 2014 and the right arrow at the current year taken from the
        // default time zone, and the title is the year. In other modes the arrows follow the
        // calendar view's min and max range months.
        if (calendarView == null || leftArrow == null || rightArrow == null || titleView == null) {
            return;
        }

        if (viewMode == MODE_MONTH) {
            // 年视图
            if (selectedDate.getYear() == 2014) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable);
                leftArrow.setClickable(false);
                leftArrow.setEnabled(false);
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable);
                leftArrow.setClickable(true);
                leftArrow.setEnabled(true);
            }

            // This uses the device's default time zone, unlike the Asia/Dubai calendars elsewhere
            // in this class.
            if (selectedDate.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable);
                rightArrow.setClickable(true);
                rightArrow.setEnabled(true);
            }

            // 顶部只显示年份
            titleView.setText(String.valueOf(selectedDate.getYear()));

        } else {
            // 按月切换，受日历可选范围限制
            Calendar min = calendarView.getMinRangeCalendar();
            Calendar max = calendarView.getMaxRangeCalendar();

            // selectedDate 在本方法里始终被当成“当前展示的月”
            int curYear = selectedDate.getYear();
            int curMonth = selectedDate.getMonth();

            // Compares by year first and then by month. With a minimum of month 3 of some year and
            // a selection of month 3 of that year, canGoLeft is false; one month later it is true.
            boolean canGoLeft =
                    curYear > min.getYear()
                            || (curYear == min.getYear() && curMonth > min.getMonth());

            boolean canGoRight =
                    curYear < max.getYear()
                            || (curYear == max.getYear() && curMonth < max.getMonth());

            if (canGoLeft) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable);
                leftArrow.setClickable(true);
                leftArrow.setEnabled(true);
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable);
                leftArrow.setClickable(false);
                leftArrow.setEnabled(false);
            }

            if (canGoRight) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable);
                rightArrow.setClickable(true);
                rightArrow.setEnabled(true);
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            }

            // 顶部标题用「月份 + 年份」
            String monthName = monthNames.get(curMonth - 1);
            titleView.setText(
                    ResourceUtils.getString(
                            R.string.month_year_format,
                            monthName,
                            Integer.valueOf(curYear)
                    )
            );
        }
    }


    /**
     * Sets selectedDate's weekday from calendarCursor, then turns off the forward arrow when the
     * current period is reached: in day mode when selectedDate is not before today, in month mode
     * when it is in today's month, in week mode when DateUtils calls it this week. It then writes
     * the header for the current mode, each time through the month_year_format string.
     */
    public final void updateDateText() {
        // Because the weekday comes from calendarCursor, the cursor must already hold the same day
        // as selectedDate when this runs.
        selectedDate.setWeek(calendarCursor.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        if ((selectedDate.compareTo(today) >= 0 && viewMode == MODE_DAY)
                || (selectedDate.isSameMonth(today) && viewMode == MODE_MONTH)
                || (DateUtils.isThisWeek(selectedDate.getTimeInMillis()) && viewMode == MODE_WEEK)) {
            binding.ivTimeGo.setImageResource(R.mipmap.ic_time_right_un_enable);
            binding.ivTimeGo.setEnabled(false);
            binding.ivTimeGo.setClickable(false);
        } else {
            binding.ivTimeGo.setImageResource(R.mipmap.ic_time_right_enable);
            binding.ivTimeGo.setEnabled(true);
            binding.ivTimeGo.setClickable(true);
        }
        if (viewMode == MODE_DAY) {
            // In day mode the header passes "day monthName" and the weekday name as the two format
            // arguments.
            String weekStr = weekNames.get(selectedDate.getWeek());
            binding.tvCurrentDate.setText(ResourceUtils.getString(R.string.month_year_format
                    ,selectedDate.getDay() + " " + monthNames.get(selectedDate.getMonth() - 1), weekStr));
        } else if (viewMode == MODE_WEEK) {

            // startCalendar and endCalendar are java.util.Calendar, so their MONTH is already
            // 0-based and goes to monthNames without the minus one used for selectedDate.
            String startWeekStr = weekNames.get(startCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1);
            String endWeekStr = weekNames.get(endCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1);

            // The week header joins two formatted day labels with "-", first day then last day of
            // the range.
            binding.tvCurrentDate
                    .setText(ResourceUtils.getString(R.string.month_year_format, +startCalendar.get(java.util.Calendar.DAY_OF_MONTH) + " " +
                            monthNames.get(startCalendar.get(java.util.Calendar.MONTH)), startWeekStr) + "-" +
                            ResourceUtils.getString(R.string.month_year_format, +endCalendar.get(java.util.Calendar.DAY_OF_MONTH) + " " +
                                    monthNames.get(endCalendar.get(java.util.Calendar.MONTH)), endWeekStr));
        } else {
            // Month mode passes the month name and the year as the two format arguments.
            String monthStr = monthNames.get(selectedDate.getMonth() - 1);
            binding.tvCurrentDate
                    .setText(ResourceUtils.getString(R.string.month_year_format, monthStr, Integer.valueOf(selectedDate.getYear())));
        }
    }

    /* ================= CalendarView callbacks ================= */

    @Override
    public final void onCalendarOutOfRange(final Calendar calendar) {
    }

    /**
     * Reacts only to non-null, clicked selections. It stores the calendar view's Calendar as
     * selectedDate, copies its date into calendarCursor with a 0-based month, closes a showing
     * loading dialog while the activity is alive, then requests hourly data and redraws the header
     * in day mode, or reloads the week range in week mode; month mode stops after the cursor
     * update.
     */
    @Override
    public final void onCalendarSelect(final Calendar calendar, final boolean isClick) {
        if (calendar == null) {
            return;
        }
        if (!isClick) {
            return;
        }
        hasSelected = true;
        selectedDate = calendar;
        // Year, month and day are set one after another; getTimeInMillis below forces the fields
        // to recompute before anything reads them.
        calendarCursor.set(java.util.Calendar.YEAR, calendar.getYear());
        calendarCursor.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        calendarCursor.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
        calendarCursor.getTimeInMillis();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!requireActivity().isDestroyed()) {
                loadingDialog.dismiss();
            }
        }
        if (viewMode == MODE_DAY) {
            requestHourlyData();
            updateDateText();
        } else if (viewMode == MODE_WEEK) {
            // requestCustomRange redraws the header itself, so this branch does not call
            // updateDateText.
            requestCustomRange();
        }
    }

    /**
     * Returning false lets the calendar view accept every date.
     */
    @Override
    public final boolean onCalendarIntercept(final Calendar calendar) {
        return false;
    }

    /**
     * Left empty: no date is intercepted, since the method above always returns false.
     */
    @Override
    public final void onCalendarInterceptClick(final Calendar calendar, final boolean isClick) {
    }

    /**
     * Refreshes the month adapter, when one exists, with the current selection and month names,
     * then redraws the arrows and title; the year argument is not read here.
     */
    @Override
    public final void onYearChange(final int year) {
        // 年变化时，刷新年视图数据
        if (monthAdapter != null) {
            monthAdapter.setData(selectedDate, monthNames, false);
        }
        refreshArrowsAndTitle();
    }

    /**
     * Writes the shown year and month into selectedDate before refreshArrowsAndTitle, which treats
     * selectedDate as the shown month, and before requestMonthlyStatistics, which takes its bounds
     * from it. Since selectedDate may be the calendar view's object, those set calls change that
     * object too.
     */
    @Override
    public final void onMonthChange(final int year, final int month) {
        // 月变化时，刷新月历数据
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        refreshArrowsAndTitle();
        requestMonthlyStatistics();
    }


    /**
     * Draws one bar per hour across 25 columns. Each entry's dateTime is split on a space and the
     * second part is read as the hour. The Y scale steps in blocks of 500: the top label is
     * (maxWater + 1) * 500, and maxWater is the largest count divided by 500.
     */
    @Override
    public final void showDailyStats(final List<WaterIntakeStatisticDataBean> data) {
        this.dayStatistics = data;
        // 初始化列表
        List<SleepDayChart2.AxisItem> dayAxisItemXList = new ArrayList<>();
        List<SleepDayChart2.AxisItem> dayAxisItemYList = new ArrayList<>();
        List<SleepDayChart2.LineItem> daylineItemList = new ArrayList<>();
        List<SleepDayChart2.PillarItem> dayPillarItemList = new ArrayList<>();

        // 添加 X 轴数据
        SleepDayChart2.AxisItem axisItemX = new SleepDayChart2.AxisItem();
        // X labels sit at index hour + 1, so "0:00" is column 1 and "24:00" is column 25, and that
        // is where bars are placed below.
        axisItemX.setText("0:00");
        axisItemX.setIndex(1);
        dayAxisItemXList.add(axisItemX);
        SleepDayChart2.AxisItem axisItemX1 = new SleepDayChart2.AxisItem();
        axisItemX1.setText("4:00");
        axisItemX1.setIndex(5);
        dayAxisItemXList.add(axisItemX1);
        SleepDayChart2.AxisItem axisItemX2 = new SleepDayChart2.AxisItem();
        axisItemX2.setText("8:00");
        axisItemX2.setIndex(9);
        dayAxisItemXList.add(axisItemX2);
        SleepDayChart2.AxisItem axisItemX3 = new SleepDayChart2.AxisItem();
        axisItemX3.setText("12:00");
        axisItemX3.setIndex(13);
        dayAxisItemXList.add(axisItemX3);
        SleepDayChart2.AxisItem axisItemX4 = new SleepDayChart2.AxisItem();
        axisItemX4.setText("16:00");
        axisItemX4.setIndex(17);
        dayAxisItemXList.add(axisItemX4);
        SleepDayChart2.AxisItem axisItemX5 = new SleepDayChart2.AxisItem();
        axisItemX5.setText("20:00");
        axisItemX5.setIndex(21);
        dayAxisItemXList.add(axisItemX5);
        SleepDayChart2.AxisItem axisItemX6 = new SleepDayChart2.AxisItem();
        axisItemX6.setText("24:00");
        axisItemX6.setIndex(25);
        dayAxisItemXList.add(axisItemX6);


        int maxWater = 0;
        // 添加柱形图数据（有数据的时间段）
        if (dayStatistics != null && !dayStatistics.isEmpty()) {
            long maxDrink = 0;
            for (WaterIntakeStatisticDataBean stat : dayStatistics) {
                if (maxDrink < stat.count) {
                    maxDrink = stat.count;
                }
            }
            // Integer division picks the scale block. A peak of 1200 ml gives maxWater 2, so the
            // top label reads 1500.
            maxWater = (int) (maxDrink / 500);
            for (WaterIntakeStatisticDataBean hourStat : dayStatistics) {
                SleepDayChart2.PillarItem pillarItem = new SleepDayChart2.PillarItem();
                try {
                    String[] split = hourStat.dateTime.split(" ");
                    int hour = Integer.parseInt(split[1]);
                    pillarItem.setStartYPer(0);
                    // Bar height in percent of the top label, using integer math. With maxWater 2,
                    // a count of 1200 gives 1200 * 100 / 500 / 3 = 80, and 350 gives 23 after
                    // truncation.
                    pillarItem.setEndYPer(hourStat.count * 100 / 500 / (maxWater + 1));
                    pillarItem.setValue(hourStat.count + "ml");
                    // Hours below 10 get a leading zero, so hour 7 becomes "07:00-08:00" and is
                    // placed at index 8.
                    String startTime = (hour < 10 ? "0" + hour + ":00" : hour + ":00");
                    hour = hour + 1;
                    String endTime = (hour < 10 ? "0" + hour + ":00" : hour + ":00");
                    pillarItem.setName(startTime + "-" + endTime);
                    pillarItem.setIndex(hour);
                    dayPillarItemList.add(pillarItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        SleepDayChart2.AxisItem totalTimeAxiItem = new SleepDayChart2.AxisItem();
        totalTimeAxiItem.setText("0");
        totalTimeAxiItem.setIndex(1);
        totalTimeAxiItem.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem);
        SleepDayChart2.AxisItem totalTimeAxiItem1 = new SleepDayChart2.AxisItem();
        // Written as maxWater * 100 + 100, which equals (maxWater + 1) * 100 like the 200 to 400
        // labels below.
        totalTimeAxiItem1.setText(String.valueOf((maxWater) * 100 + 100));
        totalTimeAxiItem1.setIndex(2);
        totalTimeAxiItem1.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem1);

        SleepDayChart2.AxisItem totalTimeAxiItem2 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem2.setText(String.valueOf((maxWater + 1) * 200));
        totalTimeAxiItem2.setIndex(3);
        totalTimeAxiItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem2);

        SleepDayChart2.AxisItem totalTimeAxiItem3 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem3.setText(String.valueOf((maxWater + 1) * 300));
        totalTimeAxiItem3.setIndex(4);
        totalTimeAxiItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem3);

        SleepDayChart2.AxisItem totalTimeAxiItem4 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem4.setText(String.valueOf((maxWater + 1) * 400));
        totalTimeAxiItem4.setIndex(5);
        totalTimeAxiItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem4);

        SleepDayChart2.AxisItem totalTimeAxiItem5 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem5.setText(String.valueOf((maxWater + 1) * 500));
        // The top label shares index 5 with the 400-step label but is anchored left-top, so both
        // show on the fifth row line.
        totalTimeAxiItem5.setIndex(5);
        totalTimeAxiItem5.setGravity(SleepDayChart2.getGRAVITY_LEFT_TOP());
        dayAxisItemYList.add(totalTimeAxiItem5);

        SleepDayChart2.LineItem totalTimeAxiItemL = new SleepDayChart2.LineItem();
        totalTimeAxiItemL.setIndex(1);
        daylineItemList.add(totalTimeAxiItemL);
        SleepDayChart2.LineItem totalTimeAxiItem1L = new SleepDayChart2.LineItem();
        totalTimeAxiItem1L.setIndex(2);
        daylineItemList.add(totalTimeAxiItem1L);
        SleepDayChart2.LineItem totalTimeAxiItem2L = new SleepDayChart2.LineItem();
        totalTimeAxiItem2L.setIndex(3);
        daylineItemList.add(totalTimeAxiItem2L);
        SleepDayChart2.LineItem totalTimeAxiItem3L = new SleepDayChart2.LineItem();
        totalTimeAxiItem3L.setIndex(4);
        daylineItemList.add(totalTimeAxiItem3L);
        SleepDayChart2.LineItem totalTimeAxiItem4L = new SleepDayChart2.LineItem();
        totalTimeAxiItem4L.setIndex(5);
        daylineItemList.add(totalTimeAxiItem4L);

        // A second line at index 5, anchored left-top like the top label.
        SleepDayChart2.LineItem maxlineItem = new SleepDayChart2.LineItem();
        maxlineItem.setIndex(5);
        maxlineItem.setGravity(SleepDayChart2.getGRAVITY_LEFT_TOP());
        daylineItemList.add(maxlineItem);
        binding.waterChart.setRowNumber(5);

        binding.waterChart.setXData(dayAxisItemXList);
        binding.waterChart.setYData(dayAxisItemYList);
        binding.waterChart.setRowLineData(daylineItemList);
        binding.waterChart.setPillarData(dayPillarItemList);
        // 25 columns give one slot per hour plus the "24:00" end label.
        binding.waterChart.setColumnNumber(25);
    }


    /**
     * Draws one bar per day of selectedDate's month and puts the bar for day N at column N, with N
     * read from the third "-" part of dateTime. The column count equals the month's length, and
     * the X labels are days 2, 9, 16, 23 and a last label capped at 30.
     */
    @Override
    public final void showWeeklyStats(final List<WaterIntakeDataBean> data) {
        this.dataList = data;
        binding.waterChart.setVisibility(View.GONE);

        binding.waterChart.setVisibility(View.VISIBLE);

        Calendar calendar = selectedDate;
        List<SleepDayChart2.AxisItem> dayAxisItemXList = new ArrayList<>();
        List<SleepDayChart2.AxisItem> dayAxisItemYList = new ArrayList<>();
        List<SleepDayChart2.LineItem> daylineItemList = new ArrayList<>();
        List<SleepDayChart2.PillarItem> dayPillarItemList = new ArrayList<>();

        // 添加 X 轴数据
        SleepDayChart2.AxisItem axisItemX = new SleepDayChart2.AxisItem();
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.set(java.util.Calendar.YEAR, calendar.getYear());
        instance.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
        // Day 1 is set first so the maximum read below belongs to the selected month; this
        // calendar uses the device's default time zone.
        instance.set(java.util.Calendar.DAY_OF_MONTH, 1);

        String monthStr = this.monthNames == null ? "" :
                this.monthNames.get(calendar.getMonth() - 1);
        axisItemX.setText("2");
        axisItemX.setIndex(2);
        dayAxisItemXList.add(axisItemX);

        SleepDayChart2.AxisItem axisItemX1 = new SleepDayChart2.AxisItem();
        axisItemX1.setText("9");
        axisItemX1.setIndex(9);
        dayAxisItemXList.add(axisItemX1);
        SleepDayChart2.AxisItem axisItemX2 = new SleepDayChart2.AxisItem();
        axisItemX2.setText("16");
        axisItemX2.setIndex(16);
        dayAxisItemXList.add(axisItemX2);
        SleepDayChart2.AxisItem axisItemX3 = new SleepDayChart2.AxisItem();
        axisItemX3.setText("23");
        axisItemX3.setIndex(23);
        dayAxisItemXList.add(axisItemX3);
        SleepDayChart2.AxisItem axisItemX4 = new SleepDayChart2.AxisItem();
        instance.set(java.util.Calendar.DAY_OF_MONTH,
                instance.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        // 取月份最大天数
        int maxDay = instance.get(java.util.Calendar.DAY_OF_MONTH);
        // Months of 30 or 31 days put the last label at 30; months of 28 or 29 days label their
        // last day.
        if (maxDay > 29) {
            axisItemX4.setText("30");
            axisItemX4.setIndex(30);
        } else {
            axisItemX4.setText(String.valueOf(maxDay));
            axisItemX4.setIndex(maxDay);
        }
        dayAxisItemXList.add(axisItemX4);

        int maxWater = 0;
        int waterView = 0;
        // 添加柱形图数据（有数据的时间段）
        if (dataList != null && !dataList.isEmpty()) {
            long maxDrink = 0;
            // Each day's total is the sum of its item amounts, and a day with no items counts as
            // 0. maxWater comes from the largest total in 500 ml blocks, as in showDailyStats.
            for (WaterIntakeDataBean stat : dataList) {
                if (stat.list == null || stat.list.isEmpty()) {
                    waterView = 0;
                } else {
                    waterView = 0;
                    for (WaterIntakeItemDataBean item : stat.list) {
                        waterView = waterView + item.amount;
                    }
                }
                if (maxDrink < waterView) {
                    maxDrink = waterView;
                }
                maxWater = (int) (maxDrink / 500);
            }
            for (WaterIntakeDataBean hourStat : dataList) {
                SleepDayChart2.PillarItem pillarItem = new SleepDayChart2.PillarItem();
                pillarItem.setStartYPer(0);
                // Days without items still get a bar with a name and index, but no height or value
                // is set on it.
                if (hourStat.list != null && !hourStat.list.isEmpty()) {
                    int allWater = 0;
                    for (WaterIntakeItemDataBean item : hourStat.list) {
                        allWater = allWater + item.amount;
                    }
                    // Same percent scaling as the hourly chart: with totals peaking at 1700 ml,
                    // maxWater is 3, and a 1000 ml day gives 1000 * 100 / 500 / 4 = 50.
                    pillarItem.setEndYPer(allWater * 100 / 500 / (maxWater + 1));
                    pillarItem.setValue(allWater + "ml");
                }
                // dateTime is read as year-month-day split on "-"; an entry without three numeric
                // parts throws here, since this loop has no catch.
                String[] split = hourStat.dateTime.split("-");
                int i = Integer.parseInt(split[1]);
                pillarItem.setName(split[2] + " " + monthNames.get(i - 1));
                pillarItem.setIndex(Integer.parseInt((split[2])));
                dayPillarItemList.add(pillarItem);

            }
        }
        SleepDayChart2.AxisItem totalTimeAxiItem = new SleepDayChart2.AxisItem();
        totalTimeAxiItem.setText("0");
        totalTimeAxiItem.setIndex(1);
        totalTimeAxiItem.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem);
        SleepDayChart2.AxisItem totalTimeAxiItem1 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem1.setText(String.valueOf((maxWater + 1) * 100));
        totalTimeAxiItem1.setIndex(2);
        totalTimeAxiItem1.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem1);

        SleepDayChart2.AxisItem totalTimeAxiItem2 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem2.setText(String.valueOf((maxWater + 1) * 200));
        totalTimeAxiItem2.setIndex(3);
        totalTimeAxiItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem2);

        SleepDayChart2.AxisItem totalTimeAxiItem3 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem3.setText(String.valueOf((maxWater + 1) * 300));
        totalTimeAxiItem3.setIndex(4);
        totalTimeAxiItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem3);

        SleepDayChart2.AxisItem totalTimeAxiItem4 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem4.setText(String.valueOf((maxWater + 1) * 400));
        totalTimeAxiItem4.setIndex(5);
        totalTimeAxiItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem4);

        SleepDayChart2.AxisItem totalTimeAxiItem5 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem5.setText(String.valueOf((maxWater + 1) * 500));
        totalTimeAxiItem5.setIndex(5);
        totalTimeAxiItem5.setGravity(SleepDayChart2.getGRAVITY_LEFT_TOP());
        dayAxisItemYList.add(totalTimeAxiItem5);

        SleepDayChart2.LineItem totalTimeAxiItemL = new SleepDayChart2.LineItem();
        totalTimeAxiItemL.setIndex(1);
        daylineItemList.add(totalTimeAxiItemL);
        SleepDayChart2.LineItem totalTimeAxiItem1L = new SleepDayChart2.LineItem();
        totalTimeAxiItem1L.setIndex(2);
        daylineItemList.add(totalTimeAxiItem1L);
        SleepDayChart2.LineItem totalTimeAxiItem2L = new SleepDayChart2.LineItem();
        totalTimeAxiItem2L.setIndex(3);
        daylineItemList.add(totalTimeAxiItem2L);
        SleepDayChart2.LineItem totalTimeAxiItem3L = new SleepDayChart2.LineItem();
        totalTimeAxiItem3L.setIndex(4);
        daylineItemList.add(totalTimeAxiItem3L);
        SleepDayChart2.LineItem totalTimeAxiItem4L = new SleepDayChart2.LineItem();
        totalTimeAxiItem4L.setIndex(5);
        daylineItemList.add(totalTimeAxiItem4L);

        SleepDayChart2.LineItem maxlineItem = new SleepDayChart2.LineItem();
        maxlineItem.setIndex(5);
        maxlineItem.setGravity(SleepDayChart2.getGRAVITY_LEFT_TOP());
        daylineItemList.add(maxlineItem);
        binding.waterChart.setRowNumber(5);

        binding.waterChart.setXData(dayAxisItemXList);
        binding.waterChart.setYData(dayAxisItemYList);
        binding.waterChart.setRowLineData(daylineItemList);
        binding.waterChart.setPillarData(dayPillarItemList);
        // One column per day of the month, matching the day-of-month indexes given to the bars.
        binding.waterChart.setColumnNumber(maxDay);
    }

    /**
     * Draws up to seven bars, one per weekday from Sunday at column 1 to Saturday at column 7.
     * Daily totals and the 500 ml scale work as in showWeeklyStats, but each bar's index is the
     * weekday of its dateTime.
     */
    @Override
    public final void showMonthlyStats(final List<WaterIntakeDataBean> data) {
        this.dataList = data;

        List<SleepDayChart2.AxisItem> dayAxisItemXList = new ArrayList<>();
        List<SleepDayChart2.AxisItem> dayAxisItemYList = new ArrayList<>();
        List<SleepDayChart2.LineItem> daylineItemList = new ArrayList<>();
        List<SleepDayChart2.PillarItem> dayPillarItemList = new ArrayList<>();

        // 添加 X 轴数据
        SleepDayChart2.AxisItem axisItemX = new SleepDayChart2.AxisItem();

        // Labels at indexes 1 to 7 match java.util.Calendar's DAY_OF_WEEK values, with Sunday as
        // 1, so bars computed below line up under them.
        axisItemX.setText(getString(R.string.sun));
        axisItemX.setIndex(1);
        dayAxisItemXList.add(axisItemX);

        SleepDayChart2.AxisItem axisItemX1 = new SleepDayChart2.AxisItem();
        axisItemX1.setText(getString(R.string.mon));
        axisItemX1.setIndex(2);
        dayAxisItemXList.add(axisItemX1);

        SleepDayChart2.AxisItem axisItemX2 = new SleepDayChart2.AxisItem();
        axisItemX2.setText(getString(R.string.tue));
        axisItemX2.setIndex(3);
        dayAxisItemXList.add(axisItemX2);

        SleepDayChart2.AxisItem axisItemX3 = new SleepDayChart2.AxisItem();
        axisItemX3.setText(getString(R.string.wed));
        axisItemX3.setIndex(4);
        dayAxisItemXList.add(axisItemX3);

        SleepDayChart2.AxisItem axisItemX4 = new SleepDayChart2.AxisItem();
        axisItemX4.setText(getString(R.string.thu));
        axisItemX4.setIndex(5);
        dayAxisItemXList.add(axisItemX4);

        SleepDayChart2.AxisItem axisItemX5 = new SleepDayChart2.AxisItem();
        axisItemX5.setText(getString(R.string.fri));
        axisItemX5.setIndex(6);
        dayAxisItemXList.add(axisItemX5);

        SleepDayChart2.AxisItem axisItemX6 = new SleepDayChart2.AxisItem();
        axisItemX6.setText(getString(R.string.sat));
        axisItemX6.setIndex(7);
        dayAxisItemXList.add(axisItemX6);


        int maxWater = 0;
        int waterView = 0;
        // 添加柱形图数据（有数据的时间段）
        if (dataList != null && !dataList.isEmpty()) {
            long maxDrink = 0;
            for (WaterIntakeDataBean stat : dataList) {
                // A day with no items counts as 0 toward the peak that sets the 500 ml scale.
                if (stat.list == null || stat.list.isEmpty()) {
                    waterView = 0;
                } else {
                    waterView = 0;
                    for (WaterIntakeItemDataBean item : stat.list) {
                        waterView = waterView + item.amount;
                    }
                }
                if (maxDrink < waterView) {
                    maxDrink = waterView;
                }
                maxWater = (int) (maxDrink / 500);
            }
            for (WaterIntakeDataBean hourStat : dataList) {
                SleepDayChart2.PillarItem pillarItem = new SleepDayChart2.PillarItem();
                pillarItem.setStartYPer(0);
                if (hourStat.list != null && !hourStat.list.isEmpty()) {
                    int allWater = 0;
                    for (WaterIntakeItemDataBean item : hourStat.list) {
                        allWater = allWater + item.amount;
                    }
                    pillarItem.setEndYPer(allWater * 100 / 500 / (maxWater + 1));
                    pillarItem.setValue(allWater + "ml");
                }
                String[] split = hourStat.dateTime.split("-");
                int i = Integer.parseInt(split[1]);
                pillarItem.setName(split[2] + " " + monthNames.get(i - 1));
                // Built with Locale.US and set only by date, so DAY_OF_WEEK gives 1 for Sunday
                // through 7 for Saturday for that date.
                java.util.Calendar instance = java.util.Calendar.getInstance(Locale.US);
                instance.set(java.util.Calendar.YEAR, Integer.parseInt(split[0]));
                instance.set(java.util.Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                instance.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
                int dayOfWeekIndex = instance.get(java.util.Calendar.DAY_OF_WEEK);
                // Two entries that fall on the same weekday get the same index.
                pillarItem.setIndex(dayOfWeekIndex);
                dayPillarItemList.add(pillarItem);

            }
        }
        SleepDayChart2.AxisItem totalTimeAxiItem = new SleepDayChart2.AxisItem();
        totalTimeAxiItem.setText("0");
        totalTimeAxiItem.setIndex(1);
        totalTimeAxiItem.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem);
        SleepDayChart2.AxisItem totalTimeAxiItem1 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem1.setText(String.valueOf((maxWater + 1) * 100));
        totalTimeAxiItem1.setIndex(2);
        totalTimeAxiItem1.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem1);

        SleepDayChart2.AxisItem totalTimeAxiItem2 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem2.setText(String.valueOf((maxWater + 1) * 200));
        totalTimeAxiItem2.setIndex(3);
        totalTimeAxiItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem2);

        SleepDayChart2.AxisItem totalTimeAxiItem3 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem3.setText(String.valueOf((maxWater + 1) * 300));
        totalTimeAxiItem3.setIndex(4);
        totalTimeAxiItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem3);

        SleepDayChart2.AxisItem totalTimeAxiItem4 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem4.setText(String.valueOf((maxWater + 1) * 400));
        totalTimeAxiItem4.setIndex(5);
        totalTimeAxiItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        dayAxisItemYList.add(totalTimeAxiItem4);

        SleepDayChart2.AxisItem totalTimeAxiItem5 = new SleepDayChart2.AxisItem();
        totalTimeAxiItem5.setText(String.valueOf((maxWater + 1) * 500));
        totalTimeAxiItem5.setIndex(5);
        totalTimeAxiItem5.setGravity(SleepDayChart2.getGRAVITY_LEFT_TOP());
        dayAxisItemYList.add(totalTimeAxiItem5);

        SleepDayChart2.LineItem totalTimeAxiItemL = new SleepDayChart2.LineItem();
        totalTimeAxiItemL.setIndex(1);
        daylineItemList.add(totalTimeAxiItemL);
        SleepDayChart2.LineItem totalTimeAxiItem1L = new SleepDayChart2.LineItem();
        totalTimeAxiItem1L.setIndex(2);
        daylineItemList.add(totalTimeAxiItem1L);
        SleepDayChart2.LineItem totalTimeAxiItem2L = new SleepDayChart2.LineItem();
        totalTimeAxiItem2L.setIndex(3);
        daylineItemList.add(totalTimeAxiItem2L);
        SleepDayChart2.LineItem totalTimeAxiItem3L = new SleepDayChart2.LineItem();
        totalTimeAxiItem3L.setIndex(4);
        daylineItemList.add(totalTimeAxiItem3L);
        SleepDayChart2.LineItem totalTimeAxiItem4L = new SleepDayChart2.LineItem();
        totalTimeAxiItem4L.setIndex(5);
        daylineItemList.add(totalTimeAxiItem4L);

        SleepDayChart2.LineItem maxlineItem = new SleepDayChart2.LineItem();
        maxlineItem.setIndex(5);
        maxlineItem.setGravity(SleepDayChart2.getGRAVITY_LEFT_TOP());
        daylineItemList.add(maxlineItem);

        binding.waterChart.setRowNumber(5);

        binding.waterChart.setXData(dayAxisItemXList);
        binding.waterChart.setYData(dayAxisItemYList);
        binding.waterChart.setRowLineData(daylineItemList);
        binding.waterChart.setPillarData(dayPillarItemList);
        // Fixed at seven columns, one per weekday.
        binding.waterChart.setColumnNumber(7);
    }

    /**
     * Marks each day in the list that has a readable "year-month-day" dateTime as a scheme date in
     * the calendar view. A null or empty list, or a missing calendar view, returns before the old
     * marks are cleared, so earlier marks stay on screen.
     */
    @Override
    public final void showYearlyStats(final List<WaterIntakeDataBean> response) {
        if (response == null || response.isEmpty()) {
            return;
        }
        if (calendarView == null) {
            return;
        }
        HashMap<String, Calendar> map = new HashMap<>();
        // Old marks are cleared only once the list is known to be non-empty, so this call rebuilds
        // the whole set from this response.
        calendarView.clearSchemeDate();
        // 有饮水记录的日期标注
        for (WaterIntakeDataBean day : response) {
            String dateTime = day.dateTime;
            // Entries without a date are skipped and give no mark.
            if (TextUtils.isEmpty(dateTime)) continue;
            try {
                // 注意：如果格式无法解析，可能会抛出异常
                int year = Integer.parseInt(dateTime.split("-")[0]);
                int month = Integer.parseInt(dateTime.split("-")[1]);
                int dayOfMonth = Integer.parseInt(dateTime.split("-")[2]);
                Calendar cal = new Calendar();
                cal.setYear(year);
                cal.setMonth(month);
                cal.setDay(dayOfMonth);
                cal.setSchemeColor(0xFF40DB25);
                cal.setScheme("");
                // The map key is the string form of a Calendar built from the same year, month and
                // day as the value stored under it, so a date repeated in the list leaves one
                // mark.
                String key = cal.toString();

                int year1 = Integer.parseInt(dateTime.split("-")[0]);
                int month1 = Integer.parseInt(dateTime.split("-")[1]);
                int dayOfMonth1 = Integer.parseInt(dateTime.split("-")[2]);
                Calendar cal1 = new Calendar();
                cal1.setYear(year1);
                cal1.setMonth(month1);
                cal1.setDay(dayOfMonth1);
                cal1.setSchemeColor(0xFF40DB25);
                cal1.setScheme("");

                map.put(key, cal1);
            } catch (Exception e) {
                // 无法解析的日期直接跳过
            }
        }
        // The map is built in full before one hand-over, so the view receives every mark in a
        // single call.
        calendarView.setSchemeDate(map);
    }

}
