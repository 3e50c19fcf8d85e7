/*
 * Runs a sport-time statistics screen that works in one of three modes held in viewMode: mode 0
 * steps a day at a time, mode 1 a week and mode 2 a month. Tab clicks, the forward and back arrows
 * and calendar taps first change selectedDate, then call updateTitle to refresh the header and the
 * forward arrow, then call a load method. Each load method turns selectedDate into a millisecond
 * range in the Asia/Dubai time zone and sends it through the presenter or RequestManager. Results
 * come back through the show methods, which build axes and bars for sportTimeChart (a 24-hour day)
 * or sportTimeChart2 (one bar per date), or mark dates in calendarView. selectedDate is the main
 * date state, and selectedCalendar, rangeStartCalendar and rangeEndCalendar are java.util views of
 * it that the methods keep in step.
 */
package doh.health.healthmodule.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTimeDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.ui.SleepDayChart;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.healthmodule.databinding.FragmentSportTimeStatisticBinding;
import doh.health.healthmodule.ui.adpter.MonthAdapter;
import doh.health.healthmodule.ui.mvp.contact.SportTimeStatisticContact;
import network.RequestManager;
import presenter.DaySportCallback;
import presenter.MonthSleepCallback;
import presenter.SportTimeStatisticPresenter;
import utils.CalendarParams;
import utils.DateUtils;
import utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the view for the sport-time presenter and as the listener for date selection, year and
 * month changes and date interception on a CalendarView.
 */
public class SportTimeStatisticFragment extends ALBaseFragment implements SportTimeStatisticContact.ISportTimeStatisticView,
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

    /**
     * Every other method reaches its views through this binding, so createContentView has to run
     * before any of them.
     */
    public FragmentSportTimeStatisticBinding binding;
    /**
     * The date that drives all three modes. Its month is 1-based, so each java.util.Calendar built
     * from it subtracts 1.
     */
    public Calendar selectedDate;
    /**
     * Today's date, set once in initData. It is the upper bound for interception and for the
     * forward arrow in day mode.
     */
    public Calendar todayCalendar;
    /**
     * Weekday labels, indexed from 0 for Sunday, as the DAY_OF_WEEK - 1 lookups in updateTitle
     * expect.
     */
    public List<String> weekNames;
    /**
     * Month labels, indexed from 0, so 1-based months are looked up with getMonth() - 1 and
     * java.util MONTH values are used directly.
     */
    public List<String> monthNames;
    /**
     * Holds selectedDate as a java.util.Calendar with a 0-based month. After applyDateRange runs,
     * this field and rangeStartCalendar are the same object.
     */
    public java.util.Calendar selectedCalendar;

    public boolean dateUserSelected;
    /**
     * First and last day of the current week range, written by applyDateRange and read by
     * updateTitle in week mode. Only their date fields are set.
     */
    public final java.util.Calendar rangeStartCalendar = java.util.Calendar.getInstance(Locale.US);
    public final java.util.Calendar rangeEndCalendar = java.util.Calendar.getInstance(Locale.US);
    /**
     * The last list passed to showDailyStats. Its first element is read as a SportTimeDataBean.
     */
    public List sportData;
    public AppCompatTextView titleText;
    public AppCompatImageView leftArrow, rightArrow;
    public CalendarView calendarView;
    public MonthAdapter monthAdapter;
    /**
     * The last list passed to showWeeklyStats or showMonthlyStats. Its elements are read as
     * SportTimeDataBean2.
     */
    public List sleepData;
    public static final int DEFAULT_MODE = 0;
    /**
     * 0 is set by the day tab, 1 by the week tab and 2 by the month tab. The navigation listeners,
     * the load choice and updateTitle all branch on this value.
     */
    public int viewMode = DEFAULT_MODE;
    public ALCommonDialog loadingDialog;

    @Override
    public final int onCreateView() {
        return doh.health.healthmodule.R.layout.fragment_sport_time_statistic;
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_dff9eb;
    }

    @Override
    public final View createContentView() {
        // The binding is created here so that the view returned to the base fragment and the views
        // reached through binding are the same views.
        binding = FragmentSportTimeStatisticBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SportTimeStatisticPresenter();
    }

    @Override
    public final boolean onCalendarIntercept(Calendar calendar) {

        // Returns true for dates that compare after todayCalendar, so the calendar intercepts
        // future days. Today itself and earlier days stay selectable.
        return todayCalendar.compareTo(calendar) < 0;
    }

    @Override
    public final void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only user clicks are handled. Selections made by code, and null dates, leave all state
        // as it was.
        if (calendar != null && isClick) {
            dateUserSelected = true;
            selectedDate = calendar;
            selectedCalendar.set(java.util.Calendar.YEAR, calendar.getYear());
            // The CalendarView month is 1-based and java.util.Calendar months start at 0, so 1 is
            // subtracted here.
            selectedCalendar.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
            selectedCalendar.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
            // 刷新日历字段
            selectedCalendar.getTimeInMillis();
            // Dismisses the dialog only while the host activity is still alive, so a late
            // selection doesn't touch a destroyed window.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (!requireActivity().isDestroyed()) {
                    loadingDialog.dismiss();
                }
            }
            // Month mode (2) has no branch here, so a click in that mode changes the dates but
            // starts no load.
            if (viewMode == 0) {
                loadDaySportData();
                updateTitle();
            } else if (viewMode == 1) {
                applyDateRange();
            }
        }
    }

    public final void loadDaySportData() {
        // The range is built in the Asia/Dubai zone, the same zone sent in the timeZone parameter,
        // so the server reads the same day boundaries.
        java.util.Calendar start = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        start.set(java.util.Calendar.YEAR, selectedDate.getYear());
        start.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        start.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
        start.set(java.util.Calendar.HOUR_OF_DAY, 0);
        start.set(java.util.Calendar.MINUTE, 0);
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        // startTime is midnight of the selected day. The same calendar is then moved to
        // 23:59:59.999, so the closed range covers 86,399,999 ms.
        long startTime = start.getTimeInMillis();

        start.set(java.util.Calendar.HOUR_OF_DAY, 23);
        start.set(java.util.Calendar.MINUTE, 59);
        start.set(java.util.Calendar.SECOND, 59);
        start.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = start.getTimeInMillis();
        // 请求所选日期的运动数据
        SportTimeStatisticPresenter presenter = (SportTimeStatisticPresenter) mPresenter;
        // The request body has three keys: startTime and endTime in epoch milliseconds, and the
        // zone name used to compute them.
        HashMap map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", "Asia/Dubai");
        // The presenter's activity is cast to ALBaseActivity, so the host must be one. Otherwise
        // this line throws ClassCastException before any request is made.
        RequestManager.request(new DaySportCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getDaySportTime(map));
    }

    public final void loadMonthSportData() {
        java.util.Calendar start = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        start.set(java.util.Calendar.YEAR, selectedDate.getYear());
        start.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        start.set(java.util.Calendar.DAY_OF_MONTH, 1);
        start.set(java.util.Calendar.HOUR_OF_DAY, 0);
        start.set(java.util.Calendar.MINUTE, 0);
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = start.getTimeInMillis();

        // getActualMaximum is read after the month is set, so it gives that month's real length.
        // For example, February of a leap year gives 29 and the range ends on the 29th at
        // 23:59:59.999.
        int maxDay = start.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        start.set(java.util.Calendar.DAY_OF_MONTH, maxDay);
        start.set(java.util.Calendar.HOUR_OF_DAY, 23);
        start.set(java.util.Calendar.MINUTE, 59);
        start.set(java.util.Calendar.SECOND, 59);
        start.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = start.getTimeInMillis();
        ((SportTimeStatisticPresenter) mPresenter).loadSportTimeRange(startTime, true, endTime);
    }

    /**
     * Uses the same whole-month range as loadMonthSportData, but sends it straight to
     * getMonthSportTime through MonthSleepCallback instead of through the presenter.
     */
    public final void loadMonthSleepData() {
        java.util.Calendar start = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        start.set(java.util.Calendar.YEAR, selectedDate.getYear());
        start.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        start.set(java.util.Calendar.DAY_OF_MONTH, 1);
        start.set(java.util.Calendar.HOUR_OF_DAY, 0);
        start.set(java.util.Calendar.MINUTE, 0);
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = start.getTimeInMillis();

        int maxDay = start.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        start.set(java.util.Calendar.DAY_OF_MONTH, maxDay);
        start.set(java.util.Calendar.HOUR_OF_DAY, 23);
        start.set(java.util.Calendar.MINUTE, 59);
        start.set(java.util.Calendar.SECOND, 59);
        start.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = start.getTimeInMillis();
        // 请求整月的运动数据，用于日历标记
        SportTimeStatisticPresenter presenter = (SportTimeStatisticPresenter) mPresenter;
        HashMap map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.request(new MonthSleepCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getMonthSportTime(map));
    }

    public final void applyDateRange() {
        // Copies selectedDate into selectedCalendar before the week is worked out, because
        // navigation and tab clicks change only selectedDate.
        selectedCalendar.set(selectedDate.getYear(), selectedDate.getMonth() - 1, selectedDate.getDay());
        // getWeekRange gets a clone, so nothing it does to its argument can move selectedCalendar.
        // The map it returns holds "startTime" and "endTime" strings that are parsed below as
        // year-month-day.
        HashMap transformSelectedCalendar = CalendarParams.getWeekRange((java.util.Calendar) selectedCalendar.clone());
        final java.util.Calendar startCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        final java.util.Calendar endCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        try {
            String beginDate = (String) transformSelectedCalendar.get("startTime");
            // If beginDate is empty, startCalendar keeps the current instant from getInstance and
            // rangeStartCalendar keeps its previous date, so the request still goes out with the
            // current time as its start.
            long startMillis = 0;
            if (!TextUtils.isEmpty(beginDate)) {
                // The string is split on '-' into year, month and day. A month of 3 becomes index
                // 2 in java.util.Calendar. A string with fewer than three parts, or with
                // non-numeric parts, throws and ends up in the catch below.
                String[] split = beginDate.split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                startCalendar.set(java.util.Calendar.YEAR, year);
                startCalendar.set(java.util.Calendar.MONTH, month - 1);
                startCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);
                startCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(java.util.Calendar.MINUTE, 0);
                startCalendar.set(java.util.Calendar.SECOND, 0);
                startCalendar.set(java.util.Calendar.MILLISECOND, 0);
                // 更新范围起始日历
                rangeStartCalendar.set(java.util.Calendar.YEAR, year);
                rangeStartCalendar.set(java.util.Calendar.MONTH, month - 1);
                rangeStartCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);

            }
            startMillis = startCalendar.getTimeInMillis();
            long endMillis = 0;
            // The end bound is parsed the same way, set to 23:59:59.999 so that the last day of
            // the week is fully included.
            String finishDate = (String) transformSelectedCalendar.get("endTime");
            if (!TextUtils.isEmpty(finishDate)) {
                String[] split = finishDate.split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                endCalendar.set(java.util.Calendar.YEAR, year);
                endCalendar.set(java.util.Calendar.MONTH, month - 1);
                endCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);
                endCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(java.util.Calendar.MINUTE, 59);
                endCalendar.set(java.util.Calendar.SECOND, 59);
                endCalendar.set(java.util.Calendar.MILLISECOND, 999);
                // 更新范围结束日历
                rangeEndCalendar.set(java.util.Calendar.YEAR, year);
                rangeEndCalendar.set(java.util.Calendar.MONTH, month - 1);
                rangeEndCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);

            }
            endMillis = endCalendar.getTimeInMillis();
            // From here on, selectedCalendar and rangeStartCalendar are one object. The set calls
            // in onCalendarSelect and at the top of this method therefore also move
            // rangeStartCalendar.
            selectedCalendar = rangeStartCalendar;
            // 刷新日历字段
            selectedCalendar.getTimeInMillis();
            // selectedDate snaps to the first day of the range, so later week steps add seven days
            // to the start of the week rather than to the day the user tapped.
            selectedDate.setYear(selectedCalendar.get(java.util.Calendar.YEAR));
            selectedDate.setMonth(selectedCalendar.get(java.util.Calendar.MONTH) + 1);
            selectedDate.setDay(selectedCalendar.get(java.util.Calendar.DAY_OF_MONTH));
            // updateTitle runs again here, after the range calendars hold the new week. The
            // callers call it before applyDateRange, and that earlier call still shows the old
            // range.
            updateTitle();
            ((SportTimeStatisticPresenter) mPresenter).loadSportTimeRange(startMillis, false, endMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void updateMonthArrows() {
        // Returns early while any of these four views is null, so it does nothing until they are
        // assigned.
        if (calendarView == null || leftArrow == null || rightArrow == null || titleText == null) return;
        // In month mode (2) the left bound is the fixed year 2014 and the right bound is the
        // current year. The current year is read from a default-zone calendar, not from an
        // Asia/Dubai one, and the title shows only the year.
        if (viewMode == 2) {
            if (selectedDate.getYear() == 2014) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable);
                leftArrow.setClickable(false);
                leftArrow.setEnabled(false);
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable);
                leftArrow.setClickable(true);
                leftArrow.setEnabled(true);
            }
            // The right arrow is disabled once the selected year reaches the current year. Any
            // other year enables it.
            if (selectedDate.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable);
                rightArrow.setClickable(true);
                rightArrow.setEnabled(true);
            }
            if (selectedDate.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable);

                rightArrow.setClickable(true);

                rightArrow.setEnabled(true);
            }
            titleText.setText(String.valueOf(selectedDate.getYear()));
            return;
        }
        // In the other modes the arrows follow the CalendarView's own min and max range, compared
        // by year and then by month.
        Calendar minRange = calendarView.getMinRangeCalendar();
        Calendar maxRange = calendarView.getMaxRangeCalendar();
        Calendar currentDate = selectedDate;

        // Left is disabled when the selection is at or before the minimum month. For example, with
        // the minimum at month 3 of some year, selecting month 3 or earlier of that year, or any
        // earlier year, disables it.
        if (currentDate.getYear() < minRange.getYear() || (currentDate.getYear() == minRange.getYear() && currentDate.getMonth() <= minRange.getMonth())) {
            leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable);
            leftArrow.setClickable(false);
            leftArrow.setEnabled(false);
        } else {
            leftArrow.setImageResource(R.mipmap.ic_time_left_enable);
            leftArrow.setClickable(true);
            leftArrow.setEnabled(true);
        }
        // Right is disabled when the selection is at or after the maximum month, which mirrors the
        // left-arrow test.
        if (currentDate.getYear() > maxRange.getYear() || (currentDate.getYear() == maxRange.getYear() && currentDate.getMonth() >= maxRange.getMonth())) {
            rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
            rightArrow.setClickable(false);
            rightArrow.setEnabled(false);
        } else {
            rightArrow.setImageResource(R.mipmap.ic_time_right_enable);
            rightArrow.setClickable(true);
            rightArrow.setEnabled(true);
        }


        // month_year_format is filled with the month name and the year here. updateTitle fills the
        // same format with other pairs of values.
        String formattedDate = ResourceUtils.getString(R.string.month_year_format,
                monthNames.get(currentDate.getMonth() - 1),
                currentDate.getYear());
        titleText.setText(formattedDate);
    }

    @Override
    public final void onYearChange(int year) {

        // The adapter is refreshed from selectedDate and monthNames. The year argument itself is
        // not read.
        if (monthAdapter != null) {
            monthAdapter.setData(selectedDate, monthNames, false);
        }
        updateMonthArrows();
    }

    /**
     * Recomputes the weekday of selectedDate, sets the enabled state of the forward arrow for the
     * current mode and writes the header text. Callers run it after every change to selectedDate
     * or viewMode.
     */
    public final void updateTitle() {
        Calendar selectedCalendar = selectedDate;
        // The weekday is read from a java.util.Calendar set to selectedDate. DAY_OF_WEEK runs from
        // 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0..6 index into weekNames.
        java.util.Calendar weekCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        weekCalendar.set(selectedDate.getYear(), selectedDate.getMonth() - 1, selectedDate.getDay());
        selectedCalendar.setWeek(weekCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1); //（日，1）（星期天，0）
        // Forward is blocked in day mode from today onward, in month mode for today's month and in
        // week mode for the week that DateUtils reports as current. It is enabled in every other
        // case.
        if ((selectedDate.compareTo(todayCalendar) >= 0 && viewMode == 0) || (selectedDate.isSameMonth(todayCalendar) && viewMode == 2) || (DateUtils.isCurrentWeek(selectedDate.getTimeInMillis()) && viewMode == 1)) {
            binding.ivTimeGo.setImageResource(R.mipmap.ic_time_right_un_enable);
            binding.ivTimeGo.setEnabled(false);
            binding.ivTimeGo.setClickable(false);
        } else {
            binding.ivTimeGo.setImageResource(R.mipmap.ic_time_right_enable);
            binding.ivTimeGo.setEnabled(true);
            binding.ivTimeGo.setClickable(true);
        }
        if (viewMode == 0) {
            // Day mode shows "day month" as the first format argument and the weekday name as the
            // second.
            binding.currentDateText.setText(ResourceUtils.getString(R.string.month_year_format, selectedCalendar.getDay() + " " + monthNames.get(selectedCalendar.getMonth() - 1),
                    weekNames.get(selectedCalendar.getWeek())));
        } else if (viewMode == 1) {
            // Week mode shows the start and end of rangeStartCalendar and rangeEndCalendar, joined
            // by "-". java.util MONTH is already 0-based, so it indexes monthNames without the - 1
            // used elsewhere.
            int startDate = rangeStartCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            int endDate = rangeEndCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            int startMonth = rangeStartCalendar.get(java.util.Calendar.MONTH);
            int endMonth = rangeEndCalendar.get(java.util.Calendar.MONTH);
            int startDayOfWeek = rangeStartCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            int endDayOfWeek = rangeEndCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            binding.currentDateText.setText(
                    ResourceUtils.getString(R.string.month_year_format,
                            startDate + " " + monthNames.get(startMonth), weekNames.get(startDayOfWeek)) + "-" +
                            ResourceUtils.getString(R.string.month_year_format,
                                    endDate + " " + monthNames.get(endMonth),
                                    weekNames.get(endDayOfWeek))
            );
        } else {
            // Any other mode (2) shows the month name with the year.
            String formattedDate = ResourceUtils.getString(R.string.month_year_format,
                    monthNames.get(selectedCalendar.getMonth() - 1),
                    selectedCalendar.getYear());
            binding.currentDateText.setText(formattedDate);
        }
    }

    @Override
    public final void onMonthChange(int year, int month) {
        // The month is stored as given and the day is kept. The arrows are then rechecked and the
        // month request is made for the new month.
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        updateMonthArrows();
        loadMonthSleepData();
    }

    @Override
    public final void initData() {


        binding.currentDateText.setOnClickListener(v -> {


        });
        // Both label lists have to be filled before updateTitle runs, because every header format
        // indexes them.
        monthNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_month_string_array));
        weekNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_week_string_array));
        // Today is read in Asia/Dubai time with Sunday as the first day of the week.
        // selectedCalendar is a clone, so it starts with the same instant and first-day setting
        // but is a separate object.
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        calendar.setFirstDayOfWeek(java.util.Calendar.SUNDAY);
        selectedCalendar = (java.util.Calendar) calendar.clone();
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1; // Calendar中的月份从0开始
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // This value is 1-based, starting at Sunday, and is reduced by 1 below to match the
        // weekNames index.
        int week = calendar.get(java.util.Calendar.DAY_OF_WEEK); // 获取当前是星期几（1-7，1表示星期天，7表示星期六）

        // 创建Calendar对象并设置日期
        todayCalendar = new Calendar();
        todayCalendar.setYear(year);
        todayCalendar.setMonth(month);
        todayCalendar.setDay(day);
        // selectedDate starts at today with its weekday index filled in, so the first updateTitle
        // can look up a weekday name.
        selectedDate = new Calendar();
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        selectedDate.setWeek(week - 1);
        selectedDate.setDay(day);
        updateTitle();
        // Both charts use the same line and bar colours. Only one is visible at a time, depending
        // on which show method last ran.
        binding.sportTimeChart.setLineColors(R.color.color_6EF08B_00, R.color.color_6EF08B);
        binding.sportTimeChart.setPillarColor(R.color.color_4bcc67);
        binding.sportTimeChart2.setLineColors(R.color.color_6EF08B_00, R.color.color_6EF08B);
        binding.sportTimeChart2.setPillarColor(R.color.color_4bcc67);
        // viewMode starts at DEFAULT_MODE (0), so the first load is the single-day request for
        // today.
        loadDaySportData();
        DateUtils.formatTime(System.currentTimeMillis());
        // Each tab click recolours the three tab texts, sets viewMode, updates the title and then
        // loads the range for the new mode, in that order, so the title tests see the new mode.
        binding.monthText.setOnClickListener(v -> {
            binding.dayText.setTextColor(getResources().getColor(R.color.black_2));
            binding.monthText.setTextColor(getResources().getColor(R.color.color_19C060));
            binding.weekText.setTextColor(getResources().getColor(R.color.black_2));

            viewMode = 2;
            updateTitle();
            loadMonthSportData();
        });
        binding.weekText.setOnClickListener(v -> {
            binding.dayText.setTextColor(getResources().getColor(R.color.black_2));
            binding.monthText.setTextColor(getResources().getColor(R.color.black_2));
            binding.weekText.setTextColor(getResources().getColor(R.color.color_19C060));

            viewMode = 1;
            updateTitle();
            applyDateRange();
        });
        binding.dayText.setOnClickListener(v -> {
            binding.dayText.setTextColor(getResources().getColor(R.color.color_19C060));
            binding.monthText.setTextColor(getResources().getColor(R.color.black_2));
            binding.weekText.setTextColor(getResources().getColor(R.color.black_2));

            viewMode = 0;
            updateTitle();
            loadDaySportData();
        });


        binding.ivTimeGo.setOnClickListener(v -> {
            // Clicks are ignored while updateTitle has disabled the arrow, so the view cannot step
            // past the current day, week or month.
            if (binding.ivTimeGo.isEnabled()) {
                java.util.Calendar calendar3 = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
                calendar3.set(java.util.Calendar.YEAR, selectedDate.getYear());
                calendar3.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
                calendar3.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
                // The calendar is reset to midnight of selectedDate so that add() moves whole
                // days.
                calendar3.set(java.util.Calendar.HOUR_OF_DAY, 0);
                calendar3.set(java.util.Calendar.MINUTE, 0);
                calendar3.set(java.util.Calendar.SECOND, 0);
                calendar3.set(java.util.Calendar.MILLISECOND, 0);

                if (viewMode == 0) {
                    // add() rolls over month and year ends, so stepping forward from the last day
                    // of a month lands on day 1 of the next month.
                    calendar3.add(java.util.Calendar.DATE, 1);
                    selectedDate.setYear(calendar3.get(java.util.Calendar.YEAR));
                    selectedDate.setMonth(calendar3.get(java.util.Calendar.MONTH) + 1);
                    selectedDate.setDay(calendar3.get(java.util.Calendar.DAY_OF_MONTH));
                    updateTitle();
                    loadDaySportData();
                } else if (viewMode == 1) {
                    // The daily total is hidden in week and month modes. Only showDailyStats makes
                    // it visible again.
                    binding.dayTotalTimeTips.setVisibility(View.GONE);
                    binding.dayTotalTime.setVisibility(View.GONE);
                    // Adding one WEEK_OF_YEAR moves exactly seven days. applyDateRange then snaps
                    // the result to its week range.
                    calendar3.add(java.util.Calendar.WEEK_OF_YEAR, 1);
                    selectedDate.setYear(calendar3.get(java.util.Calendar.YEAR));
                    selectedDate.setMonth(calendar3.get(java.util.Calendar.MONTH) + 1);
                    selectedDate.setDay(calendar3.get(java.util.Calendar.DAY_OF_MONTH));
                    updateTitle();
                    applyDateRange();
                } else if (viewMode == 2) {
                    binding.dayTotalTimeTips.setVisibility(View.GONE);
                    binding.dayTotalTime.setVisibility(View.GONE);
                    // add(MONTH) clamps the day to the length of the target month. For example,
                    // day 31 stepped into a 30-day month becomes day 30, and selectedDate keeps
                    // that day.
                    calendar3.add(java.util.Calendar.MONTH, 1);
                    selectedDate.setYear(calendar3.get(java.util.Calendar.YEAR));
                    selectedDate.setMonth(calendar3.get(java.util.Calendar.MONTH) + 1);
                    selectedDate.setDay(calendar3.get(java.util.Calendar.DAY_OF_MONTH));
                    updateTitle();
                    loadMonthSportData();
                }
            }

        });
        // Unlike the forward arrow, this listener has no enabled check. It steps back by one day,
        // week or month from midnight of selectedDate and then reloads for the current mode.
        binding.ivTimeBack.setOnClickListener(v -> {
            java.util.Calendar calendar2 = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
            calendar2.set(java.util.Calendar.YEAR, selectedDate.getYear());
            calendar2.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
            calendar2.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
            calendar2.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calendar2.set(java.util.Calendar.MINUTE, 0);
            calendar2.set(java.util.Calendar.SECOND, 0);
            calendar2.set(java.util.Calendar.MILLISECOND, 0);

            if (viewMode == 0) {
                calendar2.add(java.util.Calendar.DAY_OF_MONTH, -1);
                selectedDate.setYear(calendar2.get(java.util.Calendar.YEAR));
                selectedDate.setMonth(calendar2.get(java.util.Calendar.MONTH) + 1);
                selectedDate.setDay(calendar2.get(java.util.Calendar.DAY_OF_MONTH));


                updateTitle();
                loadDaySportData();


            } else if (viewMode == 1) {
                binding.dayTotalTimeTips.setVisibility(View.GONE);
                binding.dayTotalTime.setVisibility(View.GONE);
                // Stepping back seven days and calling applyDateRange lands on the previous week's
                // range.
                calendar2.add(java.util.Calendar.WEEK_OF_YEAR, -1);
                selectedDate.setYear(calendar2.get(java.util.Calendar.YEAR));
                selectedDate.setMonth(calendar2.get(java.util.Calendar.MONTH) + 1);
                selectedDate.setDay(calendar2.get(java.util.Calendar.DAY_OF_MONTH));

                updateTitle();
                applyDateRange();
            } else if (viewMode == 2) {
                binding.dayTotalTimeTips.setVisibility(View.GONE);
                binding.dayTotalTime.setVisibility(View.GONE);
                // The same month-end clamping applies going back. For example, day 31 stepped into
                // a 30-day month becomes day 30.
                calendar2.add(java.util.Calendar.MONTH, -1);

                selectedDate.setYear(calendar2.get(java.util.Calendar.YEAR));
                selectedDate.setMonth(calendar2.get(java.util.Calendar.MONTH) + 1);
                selectedDate.setDay(calendar2.get(java.util.Calendar.DAY_OF_MONTH));


                updateTitle();
                loadMonthSportData();
            }


        });

    }


    @Override
    public final void showDailyStats(List sportData0) {
        sportData = sportData0;
        binding.sportTimeChart.setVisibility(View.VISIBLE);
        binding.sportTimeChart2.setVisibility(View.GONE);
        // The x axis has 25 columns with a label every four hours. The index is the hour plus 1,
        // so 0:00 sits at 1 and 24:00 at 25, matching setColumnNumber(25).
        ArrayList<SleepDayChart.AxisItem> xAxisData = new ArrayList<>();
        ArrayList<SleepDayChart.PillarItem> sleepData = new ArrayList<>();
        SleepDayChart.AxisItem axisItem = new SleepDayChart.AxisItem();
        axisItem.setText("0:00");
        axisItem.setIndex(1);
        xAxisData.add(axisItem);
        SleepDayChart.AxisItem axisItem1 = new SleepDayChart.AxisItem();
        axisItem1.setText("4:00");
        axisItem1.setIndex(5);
        xAxisData.add(axisItem1);

        SleepDayChart.AxisItem axisItem2 = new SleepDayChart.AxisItem();
        axisItem2.setText("8:00");
        axisItem2.setIndex(9);
        xAxisData.add(axisItem2);
        SleepDayChart.AxisItem axisItem3 = new SleepDayChart.AxisItem();
        axisItem3.setText("12:00");
        axisItem3.setIndex(13);
        xAxisData.add(axisItem3);
        SleepDayChart.AxisItem axisItem4 = new SleepDayChart.AxisItem();
        axisItem4.setText("16:00");
        axisItem4.setIndex(17);
        xAxisData.add(axisItem4);
        SleepDayChart.AxisItem axisItem5 = new SleepDayChart.AxisItem();
        axisItem5.setText("20:00");
        axisItem5.setIndex(21);
        xAxisData.add(axisItem5);
        SleepDayChart.AxisItem axisItem6 = new SleepDayChart.AxisItem();
        axisItem6.setText("24:00");
        axisItem6.setIndex(25);
        xAxisData.add(axisItem6);

        // With a null or empty list, the chart still gets the axis and an empty bar list, and the
        // daily total views keep whatever visibility they had.
        if (sportData != null && !sportData.isEmpty()) {
            // Only the first element of the list is read. Its sportList holds the individual
            // sessions.
            SportTimeDataBean sportTimeDataBean = (SportTimeDataBean) sportData.get(0);
            long maxDuration = 0;
            long totalDuration = 0;
            if (sportTimeDataBean.sportList != null && !sportTimeDataBean.sportList.isEmpty()) {
                for (SportTimeItemDataBean data : sportTimeDataBean.sportList) {
                    long duration = data.endTime - data.beginTime;
                    if (maxDuration < duration) {
                        maxDuration = duration;
                    }
                    // The total adds up each session's duration in milliseconds. It is shown below
                    // as whole seconds through formatDuration.
                    totalDuration += (data.endTime - data.beginTime);
                    SleepDayChart.PillarItem sleep = new SleepDayChart.PillarItem();
                    // 将毫秒时间戳转换为对应的小时和分钟
                    String startTimeString = DateUtils.formatDate(data.beginTime, "HH:mm", Locale.US);
                    String endTimeString = DateUtils.formatDate(data.endTime, "HH:mm", Locale.US);
                    String[] startTime = startTimeString.split(":");
                    String[] endTime = endTimeString.split(":");
                    // Each HH:mm time becomes minutes since midnight. For example, "06:30" gives 6
                    // * 60 + 30 = 390.
                    int startDate = Integer.parseInt(startTime[0]) * 60 + Integer.parseInt(startTime[1]);
                    int endDate = Integer.parseInt(endTime[0]) * 60 + Integer.parseInt(endTime[1]);
                    // Minutes are turned into a percentage of the 1440-minute day. For example,
                    // 390 * 100 / 24 / 60 = 27.08, and 360 minutes gives exactly 25.
                    sleep.setStartYPer(startDate * 100f / (24) / 60);
                    sleep.setEndYPer(endDate * 100f / (24) / 60);
                    // The label is the session length in whole seconds. The int cast limits it to
                    // what fits in an int.
                    sleep.setValue(DateUtils.formatDuration(( int) ((data.endTime - data.beginTime) / 1000)));

                    sleep.setName(startTimeString + "-" + endTimeString);
                    // 添加到sleepData列表中
                    sleepData.add(sleep);

                }
            }

            // The daily total views are shown only when a list was returned. The week and month
            // paths hide them again.
            binding.dayTotalTimeTips.setVisibility(View.VISIBLE);
            binding.dayTotalTime.setVisibility(View.VISIBLE);
            binding.dayTotalTime.setText(DateUtils.formatDuration(( int) (totalDuration / 1000)));
        }
        // Bars on this chart are ranges between start and end positions. They are drawn as spans
        // of the day, not as pillars from zero.
        binding.sportTimeChart.setIsPillar(false);
        binding.sportTimeChart.setXData(xAxisData);
        binding.sportTimeChart.setPillarData(sleepData);
        binding.sportTimeChart.setRowTextWidthAndMargin(0, 0);
        binding.sportTimeChart.setColumnNumber(25);
    }


    @Override
    public final void showWeeklyStats(List sleepData0) {
        // Draws one bar per entry on a day-of-month axis in sportTimeChart2 and hides the daily
        // chart and totals.
        sleepData = sleepData0;
        binding.sportTimeChart.setVisibility(View.GONE);
        binding.sportTimeChart2.setVisibility(View.VISIBLE);
        Calendar selectedCalendar = selectedDate;
        binding.dayTotalTimeTips.setVisibility(View.GONE);
        binding.dayTotalTime.setVisibility(View.GONE);
        // 初始化数据
        ArrayList<SleepDayChart2.AxisItem> xAxisData = new ArrayList<>();
        ArrayList<SleepDayChart2.AxisItem> yAxisData = new ArrayList<>();
        ArrayList<SleepDayChart2.LineItem> sleepLineData = new ArrayList<>();
        ArrayList<SleepDayChart2.PillarItem> sleepData2 = new ArrayList<>();

        SleepDayChart2.AxisItem dateItem1 = new SleepDayChart2.AxisItem();
        java.util.Calendar calendar = java.util.Calendar.getInstance();  // 获取当前日期
        // The calendar is set to day 1 of the selected month in the default zone, only to find the
        // length of that month below.
        calendar.set(selectedCalendar.getYear(), selectedCalendar.getMonth() - 1, 1);
        String monthName = monthNames != null ? monthNames.get(selectedCalendar.getMonth() - 1)
                : "";
        dateItem1.setText("2");
        dateItem1.setIndex(2);
        xAxisData.add(dateItem1);
        SleepDayChart2.AxisItem dateItem2 = new SleepDayChart2.AxisItem();
        dateItem2.setText("9");
        dateItem2.setIndex(9);
        xAxisData.add(dateItem2);
        SleepDayChart2.AxisItem dateItem3 = new SleepDayChart2.AxisItem();
        dateItem3.setText("16");
        dateItem3.setIndex(16);
        xAxisData.add(dateItem3);
        SleepDayChart2.AxisItem dateItem4 = new SleepDayChart2.AxisItem();
        dateItem4.setText("23");
        dateItem4.setIndex(23);
        xAxisData.add(dateItem4);
        SleepDayChart2.AxisItem dateItem5 = new SleepDayChart2.AxisItem();
        // The month length sets both the number of columns and the last axis label. For example, a
        // 31-day month gives 31 columns with the last label "30" at index 30, and a 28-day month
        // gives the label "28".
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        int monthNum = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        int xcolumn = monthNum;
        if (monthNum > 29) {
            dateItem5.setText("30");
            dateItem5.setIndex(30);
        } else {
            dateItem5.setText(String.valueOf(monthNum));
            dateItem5.setIndex(monthNum);
        }


        xAxisData.add(dateItem5);

        // With no entries, yColumn stays 0, so the axis reads 0h to 4h in steps of 1h and no bars
        // are drawn.
        int yColumn = 0;
        if (sleepData != null && !sleepData.isEmpty()) {
            long maxDuration = 0;
// 找到最大的duration
            for (SportTimeDataBean2 data : (List<SportTimeDataBean2>) sleepData) {
                if (maxDuration < data.duration) {
                    maxDuration = data.duration;
                }
                // yColumn is the longest duration in whole hours, divided by 4 and truncated. The
                // top of the axis, 4 * (yColumn + 1), is therefore always above the longest entry.
                // For example, 9.5 h gives 9 / 4 = 2, a 3h step and a 12h top.
                yColumn=(int)(maxDuration/1000/60/60/4);
            }
            for (SportTimeDataBean2 data : (List<SportTimeDataBean2>) sleepData) {
                SleepDayChart2.PillarItem sleep = new SleepDayChart2.PillarItem();
                sleep.setStartYPer(0);
                // Bar height is a percentage of the axis top, four steps of (yColumn + 1) hours, in
                // integer arithmetic that truncates. For example, a 6 h maximum gives yColumn 1, a
                // step of 2 h and axis labels 0, 2, 4, 6, 8 h, and a 6 h bar gets 100 * 6 / 8 = 75.
                sleep.setEndYPer(( int) (100 * data.duration / 1000 / 60 / 60 / ((yColumn+1)*4)));

                sleep.setValue(DateUtils.formatDuration(( int) (data.duration / 1000)));
                // dateTime must split into at least three numeric parts on '-'. Anything else
                // throws here, and this method does not catch it.
                String[] splitDate = data.dateTime.split("-");
                int month = Integer.parseInt(splitDate[1]);
                sleep.setName(splitDate[2] + " " + String.valueOf(monthNames.get(month - 1)));
                // The bar is placed by day of month, so day 16 lines up with the x label at index
                // 16.
                sleep.setIndex(Integer.parseInt(splitDate[2]));
                sleepData2.add(sleep);
            }
        }
        // Five y labels sit at indices 1 to 5 and are spaced (yColumn + 1) hours apart, matching
        // the four rows set by setRowNumber(4).
        SleepDayChart2.AxisItem axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText("0h");
        axisItem.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        axisItem.setIndex(1);
        yAxisData.add(axisItem);
        SleepDayChart2.AxisItem axisItem1 = new SleepDayChart2.AxisItem();
        axisItem1.setText((yColumn + 1) + "h");
        axisItem1.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        axisItem1.setIndex(2);
        yAxisData.add(axisItem1);

        SleepDayChart2.AxisItem axisItem2 = new SleepDayChart2.AxisItem();
        axisItem2.setText((yColumn + 1) * 2 + "h");
        axisItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        axisItem2.setIndex(3);
        yAxisData.add(axisItem2);
        SleepDayChart2.AxisItem axisItem3 = new SleepDayChart2.AxisItem();
        axisItem3.setText((yColumn + 1) * 3 + "h");
        axisItem3.setIndex(4);
        axisItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yAxisData.add(axisItem3);
        SleepDayChart2.AxisItem axisItem4 = new SleepDayChart2.AxisItem();
        axisItem4.setText((yColumn + 1) * 4 + "h");
        axisItem4.setIndex(5);
        axisItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yAxisData.add(axisItem4);


        // Five horizontal grid lines at indices 1 to 5 bound the four rows.
        SleepDayChart2.LineItem lineItem1 = new SleepDayChart2.LineItem();
        lineItem1.setIndex(1);

        sleepLineData.add(lineItem1);
        SleepDayChart2.LineItem lineItem2 = new SleepDayChart2.LineItem();
        lineItem2.setIndex(2);

        sleepLineData.add(lineItem2);
        SleepDayChart2.LineItem lineItem3 = new SleepDayChart2.LineItem();
        lineItem3.setIndex(3);

        sleepLineData.add(lineItem3);

        SleepDayChart2.LineItem lineItem4 = new SleepDayChart2.LineItem();
        lineItem4.setIndex(4);
        sleepLineData.add(lineItem4);
        SleepDayChart2.LineItem lineItem5 = new SleepDayChart2.LineItem();
        lineItem5.setIndex(5);
        sleepLineData.add(lineItem5);


        // Column count and rows are set together with the data, so the chart lays out bars with
        // the month length from above.
        binding.sportTimeChart2.setRowNumber(4);
        binding.sportTimeChart2.setXData(xAxisData);
        binding.sportTimeChart2.setYData(yAxisData);
        binding.sportTimeChart2.setRowLineData(sleepLineData);
        binding.sportTimeChart2.setPillarData(sleepData2);
        binding.sportTimeChart2.setColumnNumber(xcolumn);

    }

    @Override
    public final void showMonthlyStats(List sleepData0) {
        // Draws one bar per entry on a Sunday-to-Saturday axis in sportTimeChart2. It uses the
        // same hour scale and row layout as showWeeklyStats.
        sleepData = sleepData0;
        binding.sportTimeChart.setVisibility(View.GONE);
        binding.sportTimeChart2.setVisibility(View.VISIBLE);
        binding.dayTotalTimeTips.setVisibility(View.GONE);
        binding.dayTotalTime.setVisibility(View.GONE);
        // 初始化数据
        ArrayList<SleepDayChart2.AxisItem> xAxisData = new ArrayList<>();
        ArrayList<SleepDayChart2.AxisItem> yAxisData = new ArrayList<>();
        ArrayList<SleepDayChart2.LineItem> sleepLineData = new ArrayList<>();
        ArrayList<SleepDayChart2.PillarItem> sleepDataList = new ArrayList<>();

        SleepDayChart2.AxisItem axisItem = new SleepDayChart2.AxisItem();

        // The x axis has seven columns. Sunday is at index 1 and Saturday at 7, which matches
        // java.util.Calendar DAY_OF_WEEK values.
        axisItem.setText(getString(R.string.sun));
        axisItem.setIndex(1);
        xAxisData.add(axisItem);
        axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText(getString(R.string.mon));
        axisItem.setIndex(2);
        xAxisData.add(axisItem);
        axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText(getString(R.string.tue));
        axisItem.setIndex(3);
        xAxisData.add(axisItem);
        axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText(getString(R.string.wed));
        axisItem.setIndex(4);
        xAxisData.add(axisItem);
        axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText(getString(R.string.thu));
        axisItem.setIndex(5);
        xAxisData.add(axisItem);
        axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText(getString(R.string.fri));
        axisItem.setIndex(6);
        xAxisData.add(axisItem);
        axisItem = new SleepDayChart2.AxisItem();
        axisItem.setText(getString(R.string.sat));
        axisItem.setIndex(7);
        xAxisData.add(axisItem);


        SleepDayChart2.LineItem lineItem1 = new SleepDayChart2.LineItem();
        lineItem1.setIndex(1);

        sleepLineData.add(lineItem1);
        SleepDayChart2.LineItem lineItem2 = new SleepDayChart2.LineItem();
        lineItem2.setIndex(2);

        sleepLineData.add(lineItem2);
        SleepDayChart2.LineItem lineItem3 = new SleepDayChart2.LineItem();
        lineItem3.setIndex(3);

        sleepLineData.add(lineItem3);

        SleepDayChart2.LineItem lineItem4 = new SleepDayChart2.LineItem();
        lineItem4.setIndex(4);
        sleepLineData.add(lineItem4);
        SleepDayChart2.LineItem lineItem5 = new SleepDayChart2.LineItem();
        lineItem5.setIndex(5);
        sleepLineData.add(lineItem5);


        // As in showWeeklyStats, with no entries yColumn stays 0, so the axis reads 0h to 4h.
        int yColumn = 0;
        if (sleepData != null && !sleepData.isEmpty()) {
            long maxDuration = 0;
// 找到最大的duration
            for (SportTimeDataBean2 data : (List<SportTimeDataBean2>) sleepData) {
                if (maxDuration < data.duration) {
                    maxDuration = data.duration;
                }
                // The same truncated scale is used here. For example, a longest entry of 4 h gives
                // yColumn 1 and a 2h step, so the axis tops out at 8h.
                yColumn = (int) (maxDuration / 1000 / 60 / 60 / 4);
            }
            for (SportTimeDataBean2 data : (List<SportTimeDataBean2>) sleepData) {
                SleepDayChart2.PillarItem sleep = new SleepDayChart2.PillarItem();
                sleep.setStartYPer(0);
                // Same scale as the day-of-month chart: with yColumn 1 (a 2 h step), a 3 h entry
                // gets 100 * 3 / 8 = 37.
                sleep.setEndYPer((int) (100 * data.duration / 1000 / 60 / 60 / ((yColumn + 1) * 4)));
                sleep.setValue(DateUtils.formatDuration(( int) (data.duration / 1000)));
                String[] splitDate = data.dateTime.split("-");
                int month = Integer.parseInt(splitDate[1]);
                sleep.setName(splitDate[2] + " " + String.valueOf(monthNames.get(month - 1)));
                // The weekday is worked out from the year, month and day only, so the time of day
                // taken from getInstance does not change it. Two entries on the same weekday get
                // the same index.
                java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.US);
                calendar.set(java.util.Calendar.YEAR, Integer.parseInt(splitDate[0]));
                calendar.set(java.util.Calendar.MONTH, Integer.parseInt(splitDate[1]) - 1);
                calendar.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(splitDate[2]));

                int dayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK);
                sleep.setIndex(dayOfWeek);

                sleepDataList.add(sleep);
            }
        }
        SleepDayChart2.AxisItem axisItem11 = new SleepDayChart2.AxisItem();
        axisItem11.setText("0h");
        axisItem11.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        axisItem11.setIndex(1);
        yAxisData.add(axisItem11);
        SleepDayChart2.AxisItem axisItem111 = new SleepDayChart2.AxisItem();
        axisItem111.setText((yColumn + 1) + "h");
        axisItem111.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        axisItem111.setIndex(2);
        yAxisData.add(axisItem111);

        SleepDayChart2.AxisItem axisItem2 = new SleepDayChart2.AxisItem();
        axisItem2.setText((yColumn + 1) * 2 + "h");
        axisItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        axisItem2.setIndex(3);
        yAxisData.add(axisItem2);
        SleepDayChart2.AxisItem axisItem3 = new SleepDayChart2.AxisItem();
        axisItem3.setText((yColumn + 1) * 3 + "h");
        axisItem3.setIndex(4);
        axisItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yAxisData.add(axisItem3);
        SleepDayChart2.AxisItem axisItem4 = new SleepDayChart2.AxisItem();
        axisItem4.setText((yColumn + 1) * 4 + "h");
        axisItem4.setIndex(5);
        axisItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yAxisData.add(axisItem4);

        // There are seven columns, one per weekday, and four rows under the five y labels.
        binding.sportTimeChart2.setRowNumber(4);
        binding.sportTimeChart2.setXData(xAxisData);
        binding.sportTimeChart2.setYData(yAxisData);
        binding.sportTimeChart2.setRowLineData(sleepLineData);
        binding.sportTimeChart2.setPillarData(sleepDataList);
        binding.sportTimeChart2.setColumnNumber(7);
    }

    @Override
    public final void showYearlyStats(List sleepData) {

        // An empty or null list, or a missing calendarView, leaves the existing marks untouched,
        // because the clear below only runs when there is something to mark.
        if (sleepData != null && !sleepData.isEmpty() && calendarView != null) {
            HashMap<String, Calendar> schemeSet = new HashMap<>();
            // Old marks are removed before the new set is built, so only dates in this list stay
            // marked.
            calendarView.clearSchemeDate();


            for (SportTimeDataBean2 sleepDayBt : (List<SportTimeDataBean2>) sleepData) {

                String dateString = sleepDayBt.dateTime;
                try {


                    // Each entry's dateString is parsed as year-month-day. An entry that fails to
                    // parse is skipped by the empty catch, and the other entries are still marked.
                    if (!TextUtils.isEmpty(dateString)) {

                        int year = Integer.parseInt(dateString.split("-")[0]);
                        int month = Integer.parseInt(dateString.split("-")[1]);
                        int day = Integer.parseInt(dateString.split("-")[2]);
                        Calendar calendar0 = new Calendar();
                        calendar0.setYear(year);
                        calendar0.setMonth(month);
                        calendar0.setDay(day);

                        // Each marked day gets the same fixed colour and an empty scheme text.
                        calendar0.setSchemeColor(0xFF40DB25);
                        calendar0.setScheme("");
                        // The map is keyed by the date's toString, so entries whose strings are
                        // equal replace one another.
                        schemeSet.put(calendar0.toString(), calendar0);
                    }
                } catch (Exception e) {
                }
            }
            // All marks are handed to the calendar in a single call after the loop.
            calendarView.setSchemeDate(schemeSet);
        }
    }

}
