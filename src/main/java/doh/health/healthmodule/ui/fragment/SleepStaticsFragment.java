/*
 * Shows sleep statistics in the Asia/Dubai zone for a selected day, a week range or a month. It
 * draws either a 20:00-to-20:00 timeline chart or a bar chart of per-day durations. Control starts
 * in initData, which fixes today's date, writes the title and requests the day's sleep. After
 * that, click listeners and CalendarView callbacks change selectedCalendar and currentCalendar and
 * call loadDaySleep, applyTimeRange, loadMonthSleep or loadMonthSport, which send requests through
 * the presenter or RequestManager. Results arrive in the ISleepStaticsView methods (showDailyStats
 * and the others), which build chart item lists. viewMode, selectedCalendar, currentCalendar and
 * the startCalendar/endCalendar pair are shared state read by updateTitle and
 * updateNavigationArrows, so they must be updated before either redraws.
 */
package doh.health.healthmodule.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import doh.health.baselib.ui.SleepDayChart;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.healthmodule.databinding.FragmentSleepStatisticBinding;
import doh.health.healthmodule.ui.adpter.MonthAdapter;
import doh.health.healthmodule.ui.mvp.contact.SleepStaticsContact;

import network.RequestManager;
import presenter.SleepDataRequest;
import presenter.SleepStaticsPresenter;
import presenter.SportDataRequest;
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
 * Serves as the presenter's view and as the select, year, month and intercept listener of a
 * CalendarView; the header logic in updateNavigationArrows does nothing until calendarView, both
 * arrows and yearTextView are all set.
 */
public class SleepStaticsFragment extends ALBaseFragment
        implements SleepStaticsContact.ISleepStaticsView, CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarInterceptListener {
    public static final int ZERO = 0;
    /**
     * Selects the range shown, as read by the branches below: 0 uses loadDaySleep and a single-day
     * title, 1 uses applyTimeRange and a start-end title, any other value a month-year title;
     * updateNavigationArrows treats 2 as paging by year.
     */
    public int viewMode = ZERO;
    /**
     * Holds today's date in Dubai, set once in initData with no week index; onCalendarIntercept
     * and the forward-button check in updateTitle compare against it to stop at today.
     */
    public Calendar minCalendar;
    /**
     * The date every load is built from; its month is 1-based (January is 1) and its week is 0 for
     * Sunday to 6 for Saturday, matching the indexes of monthNames and weekNames.
     */
    public Calendar selectedCalendar;
    /**
     * Kept in step with selectedCalendar as a java.util.Calendar with a 0-based MONTH; its
     * DAY_OF_WEEK gives the weekday in the title and its date seeds the week range in
     * applyTimeRange.
     */
    public java.util.Calendar currentCalendar;
    public boolean dateSelected = false;
    /**
     * Month names from a string array, indexed 0 to 11, so 1-based months subtract one before
     * lookup.
     */
    public List monthNames;
    /**
     * Weekday names indexed 0 (Sunday) to 6, the same scale as Calendar.DAY_OF_WEEK minus one.
     */
    public List weekNames;
    public FragmentSleepStatisticBinding binding;
    public AppCompatTextView yearTextView;
    public AppCompatImageView leftArrow;
    public AppCompatImageView rightArrow;
    public CalendarView calendarView;
    public MonthAdapter monthAdapter;
    public ALCommonDialog loadingDialog;
    /**
     * Last list passed to showDailyStats, read as SleepDataBean items.
     */
    public List sleepDataList;
    /**
     * Last list passed to showWeeklyStats or showMonthlyStats, read as SportTimeDataBean2 items.
     */
    public List sportDataList;

    /**
     * First day of the current week range, written by applyTimeRange and read by updateTitle; it
     * uses the default time zone, unlike the Dubai calendars built in the load methods.
     */
    public final java.util.Calendar startCalendar =
            java.util.Calendar.getInstance(Locale.US);
    /**
     * Last day of the week range; applyTimeRange writes into it through its local alias
     * pickerEndTime.
     */
    public final java.util.Calendar endCalendar =
            java.util.Calendar.getInstance(Locale.US);

    @Override
    public final View createContentView() {
        // Every method that touches views reads binding, so this inflation has to happen before
        // initData runs.
        binding = FragmentSleepStatisticBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        // The methods below cast mPresenter to SleepStaticsPresenter, so the presenter created
        // here has to be of that type.
        return new SleepStaticsPresenter();
    }

    @Override
    public final void initData() {
        // One listener class serves six controls; the second argument, 0 to 5, is a different
        // value for each control.
        binding.currentDateText.setOnClickListener(new SleepStaticsClickListener(this, 0));
        monthNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_month_string_array));
        weekNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_week_string_array));
        // Today's date is taken in the Asia/Dubai zone, the same zone the load methods use for
        // their bounds.
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia" +
                "/Dubai"));
        // Weeks start on Sunday, matching weekNames index 0 and the Sunday-to-Saturday axis of
        // showMonthlyStats.
        calendar.setFirstDayOfWeek(java.util.Calendar.SUNDAY);
        currentCalendar = (java.util.Calendar) calendar.clone();
        int currentYear = calendar.get(java.util.Calendar.YEAR);
        // Adding one turns the 0-based Calendar.MONTH into the 1-based month the custom Calendar
        // stores.
        int currentMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int currentDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        int currentWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK);
        minCalendar = new Calendar();
        minCalendar.setYear(currentYear);
        minCalendar.setMonth(currentMonth);
        minCalendar.setDay(currentDay);
        selectedCalendar = new Calendar();
        selectedCalendar.setYear(currentYear);
        selectedCalendar.setMonth(currentMonth);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one gives the weekNames index;
        // Wednesday, 4, becomes 3.
        selectedCalendar.setWeek((currentWeek - 1));
        selectedCalendar.setDay(currentDay);
        updateTitle();
        // Both charts get the same line and pillar colours once here; the show methods later only
        // swap data and visibility.
        binding.sleepChart.setLineColors(R.color.color_AFAAFF_00, R.color.color_AFAAFF);
        binding.sleepChart.setPillarColor(R.color.color_746CF6);
        binding.sleepChart2.setLineColors(R.color.color_AFAAFF_00, R.color.color_AFAAFF);
        binding.sleepChart2.setPillarColor(R.color.color_746CF6);
        // Day mode (viewMode 0) is the starting view, so the first request is for today's sleep.
        loadDaySleep();

        binding.monthText.setOnClickListener(new SleepStaticsClickListener(this, 1));
        binding.weekText.setOnClickListener(new SleepStaticsClickListener(this, 2));
        binding.dayText.setOnClickListener(new SleepStaticsClickListener(this, 3));
        binding.timeGoButton.setOnClickListener(new SleepStaticsClickListener(this, 4));
        binding.timeBackButton.setOnClickListener(new SleepStaticsClickListener(this, 5));
    }

    /**
     * Builds the selected day's bounds in Dubai time, from 00:00:00.000 to 23:59:59.999, and posts
     * them to getSleepData wrapped in a SleepDataRequest tied to the presenter.
     */
    public final void loadDaySleep() {
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia" +
                "/Dubai"));
        // Year, month and day are all set before any read, so Calendar computes the date once from
        // the new fields and no day carried over from the old date can roll into another month.
        calendar.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
        calendar.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, selectedCalendar.getDay());
        // Clearing hour through millisecond makes startTime the first instant of the day; the same
        // calendar is then reused for the end bound.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = calendar.getTime().getTime();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        calendar.set(java.util.Calendar.MINUTE, 59);
        calendar.set(java.util.Calendar.SECOND, 59);
        calendar.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = calendar.getTime().getTime();
        SleepStaticsPresenter presenter = (SleepStaticsPresenter) mPresenter;
        HashMap map = new HashMap<>();
        // the range is sent shifted back by the 4-hour Dubai offset
        map.put("startTime", startTime - 14400000L);
        // With both bounds moved back 14,400,000 ms (4 h), the window runs from 20:00 on the
        // previous evening to 19:59:59.999 on the selected day, Dubai time, which lines up with
        // the 20:00-to-20:00 axis drawn by showDailyStats.
        map.put("endTime", endTime - 14400000L);
        map.put("timeZone", "Asia/Dubai");
        // The presenter's activity supplies the loading text and is cast to ALBaseActivity, so the
        // presenter must be attached to an activity of that type when this runs.
        RequestManager.request(new SleepDataRequest(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getSleepData(map));
    }

    /**
     * Asks the presenter for sleep quality over the whole selected month in Dubai time; unlike
     * loadDaySleep and loadMonthSport, the bounds carry no four-hour shift, and the flag is true
     * where applyTimeRange passes false.
     */
    public final void loadMonthSleep() {
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia" +
                "/Dubai"));
        calendar.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
        calendar.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
        // Day 1 is set together with year and month, so the month start is exact whatever today's
        // day is.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = calendar.getTime().getTime();
        // getActualMaximum computes the date for the chosen month and returns its length, so for a
        // 30-day month the end bound becomes day 30 at 23:59:59.999.
        int maxDays = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        calendar.set(java.util.Calendar.DAY_OF_MONTH,
                maxDays);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        calendar.set(java.util.Calendar.MINUTE, 59);
        calendar.set(java.util.Calendar.SECOND, 59);
        calendar.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = calendar.getTime().getTime();
        ((SleepStaticsPresenter) mPresenter).getSleepQuality(startTime, true, endTime);
    }

    /**
     * Same month range as loadMonthSleep, sent for the days that have a sleep with the 4-hour
     * shift.
     */
    public final void loadMonthSport() {
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia" +
                "/Dubai"));
        calendar.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
        calendar.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = calendar.getTime().getTime();
        // Same month bounds as loadMonthSleep; after the four-hour shift the window starts at
        // 20:00 on the last evening of the previous month.
        int maxDays = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        calendar.set(java.util.Calendar.DAY_OF_MONTH,
                maxDays);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        calendar.set(java.util.Calendar.MINUTE, 59);
        calendar.set(java.util.Calendar.SECOND, 59);
        calendar.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = calendar.getTime().getTime();
        SleepStaticsPresenter presenter = (SleepStaticsPresenter) mPresenter;
        HashMap map = new HashMap<>();
        // the range is sent shifted back by the 4-hour Dubai offset
        map.put("startTime", startTime - 14400000L);
        map.put("endTime", endTime - 14400000L);
        map.put("timeZone", "Asia/Dubai");
        // The map goes to getMonthSleepDates, and the reply is wrapped in a SportDataRequest;
        // onMonthChange calls this each time the calendar page moves.
        RequestManager.request(new SportDataRequest(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getMonthSleepDates(map));
    }

    @Override
    public final int onCreateView() {
        // Layout id of the same layout createContentView inflates through its binding.
        return doh.health.healthmodule.R.layout.fragment_sleep_statistic;
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_ededfe;
    }

    /**
     * Turns the week around currentCalendar into start and end instants, stores the dates in
     * startCalendar and endCalendar for the title, moves the selection to the week's first day and
     * requests that range. A failing parse jumps to the catch, which skips every later step,
     * including the title and the request.
     */
    public final void applyTimeRange() {
        // pickerEndTime is another name for the endCalendar field, so the sets below change
        // endCalendar itself.
        java.util.Calendar pickerEndTime = endCalendar;
        // A clone is passed so the helper works on a copy; its map is read for "startTime" and
        // "endTime" strings whose "-"-separated parts are year, month and day.
        HashMap map = CalendarParams.getWeekRange((java.util.Calendar) currentCalendar.clone());
        java.util.Calendar pickerStartTime =
                java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia" +
                        "/Dubai"));
        java.util.Calendar rangeEndTime = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia" +
                "/Dubai"));
        try {
            String startTime = (String) map.get("startTime");
            // TextUtils.isEmpty is true for null too, so a missing start leaves pickerStartTime at
            // the current instant and startCalendar unchanged.
            if (!TextUtils.isEmpty(startTime)) {
                String[] split = startTime.split("-");
                pickerStartTime.set(java.util.Calendar.YEAR, Integer.parseInt(split[0]));
                // The month part is 1-based, so a month of 3 sets Calendar.MONTH to 2, which is
                // March.
                pickerStartTime.set(java.util.Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                pickerStartTime.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt((split[2])));
                pickerStartTime.set(java.util.Calendar.HOUR_OF_DAY, 0);
                pickerStartTime.set(java.util.Calendar.MINUTE, 0);
                pickerStartTime.set(java.util.Calendar.SECOND, 0);
                pickerStartTime.set(java.util.Calendar.MILLISECOND, 0);
                // startCalendar only gets the date; its time of day keeps its old value, and the
                // title reads only its day, month and weekday.
                startCalendar.set(java.util.Calendar.YEAR, Integer.parseInt(split[0]));
                startCalendar.set(java.util.Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                startCalendar.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt((split[2])));
            }
            // If the start string was empty, startMillis is the current instant.
            long startMillis = pickerStartTime.getTimeInMillis();
            String endTime = (String) map.get("endTime");
            if (!TextUtils.isEmpty(endTime)) {
                String[] end = endTime.split("-");
                rangeEndTime.set(java.util.Calendar.YEAR, Integer.parseInt(end[0]));
                rangeEndTime.set(java.util.Calendar.MONTH, Integer.parseInt(end[1]) - 1);
                rangeEndTime.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt((end[2])));
                // The range end is the last millisecond of the end day, mirroring the 00:00:00.000
                // start.
                rangeEndTime.set(java.util.Calendar.HOUR_OF_DAY, 23);
                rangeEndTime.set(java.util.Calendar.MINUTE, 59);
                rangeEndTime.set(java.util.Calendar.SECOND, 59);
                rangeEndTime.set(java.util.Calendar.MILLISECOND, 999);
                pickerEndTime.set(java.util.Calendar.YEAR, Integer.parseInt(end[0]));
                pickerEndTime.set(java.util.Calendar.MONTH, Integer.parseInt(end[1]) - 1);
                pickerEndTime.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt((end[2])));
            }
            long endMillis = rangeEndTime.getTimeInMillis();
            // From here currentCalendar and startCalendar are one object, so a later date click
            // that sets currentCalendar's fields also rewrites startCalendar.
            currentCalendar = startCalendar;
            // Reading the time forces the pending field sets to be computed before the get calls
            // below.
            currentCalendar.getTimeInMillis();
            // selectedCalendar moves to the week's first day, the date updateTitle and its
            // forward-button check then use.
            selectedCalendar.setYear(currentCalendar.get(java.util.Calendar.YEAR));
            selectedCalendar.setMonth((currentCalendar.get(java.util.Calendar.MONTH) + 1));
            selectedCalendar.setDay(currentCalendar.get(java.util.Calendar.DAY_OF_MONTH));
            updateTitle();
            ((SleepStaticsPresenter) mPresenter).getSleepQuality(startMillis, false, endMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or greys out the previous and next arrows of the calendar header and writes its
     * caption; it returns at once while calendarView, either arrow or yearTextView is null.
     */
    public final void updateNavigationArrows() {
        if (calendarView == null || leftArrow == null || rightArrow == null || yearTextView == null) {
            return;
        }
        // Outside mode 2 the arrows page by month within the CalendarView's min and max range.
        if (viewMode != 2) {
            Calendar minCalendar = calendarView.getMinRangeCalendar();
            Calendar maxCalendar = calendarView.getMaxRangeCalendar();
            Calendar current = selectedCalendar;
            // Left is disabled when the selection is in or before the range's first month; for a
            // range starting in month 3 of a year, selecting month 3 or earlier of that year
            // disables it, and any later month enables it.
            if (current.getYear() < minCalendar.getYear() || (current.getYear() == minCalendar.getYear() && current.getMonth() <= minCalendar.getMonth())) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable);
                leftArrow.setClickable(false);
                leftArrow.setEnabled(false);
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable);
                leftArrow.setClickable(true);
                leftArrow.setEnabled(true);
            }
            // Right is disabled in the same way when the selection is in or after the range's last
            // month.
            if (current.getYear() > maxCalendar.getYear() || (current.getYear() == maxCalendar.getYear() && current.getMonth() >= maxCalendar.getMonth())) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable);
                rightArrow.setClickable(true);
                rightArrow.setEnabled(true);
            }
            // The caption is the month name and year, looked up with the 1-based month minus one.
            yearTextView.setText(ResourceUtils.getString(R.string.month_year_format,
                    monthNames.get(current.getMonth() - 1), current.getYear()));
        } else {
            // In mode 2 the arrows page by year: left is disabled only when the year equals 2014,
            // and right only when it equals the device's current year, read in the default time
            // zone rather than Dubai.
            if (selectedCalendar.getYear() == 2014) {
                leftArrow.setImageResource(R.mipmap.ic_time_left_un_enable);
                leftArrow.setClickable(false);
                leftArrow.setEnabled(false);
            } else {
                leftArrow.setImageResource(R.mipmap.ic_time_left_enable);
                leftArrow.setClickable(true);
                leftArrow.setEnabled(true);
            }
            if (selectedCalendar.getYear() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) {
                rightArrow.setImageResource(R.mipmap.ic_time_right_un_enable);
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            } else {
                rightArrow.setImageResource(R.mipmap.ic_time_right_enable);
                rightArrow.setClickable(true);
                rightArrow.setEnabled(true);
            }
            yearTextView.setText(String.valueOf(selectedCalendar.getYear()));
        }
    }

    /**
     * Redraws the date caption and the forward button from viewMode, selectedCalendar,
     * currentCalendar and the week-range fields, so callers change those first.
     */
    public final void updateTitle() {
        Calendar calendar = selectedCalendar;
        // The weekday index comes from currentCalendar, so it is right only while currentCalendar
        // holds the same date as selectedCalendar.
        calendar.setWeek(currentCalendar.get(
                java.util.Calendar.DAY_OF_WEEK) - 1);
        // && binds tighter than ||, so forward is blocked in three cases: day mode with the
        // selection on or after today (minCalendar), mode 2 with the selection in today's month,
        // or mode 1 when DateUtils.isThisWeek says the selection falls in this week.
        if (selectedCalendar.compareTo(minCalendar) >= 0 && viewMode == 0 || (selectedCalendar.isSameMonth(minCalendar) && viewMode == 2) || (DateUtils.isThisWeek(selectedCalendar.getTimeInMillis()) && viewMode == 1)) {
            binding.timeGoButton.setImageResource(R.mipmap.ic_time_right_un_enable);
            binding.timeGoButton.setEnabled(false);
            binding.timeGoButton.setClickable(false);
        } else {
            binding.timeGoButton.setImageResource(R.mipmap.ic_time_right_enable);
            binding.timeGoButton.setEnabled(true);
            binding.timeGoButton.setClickable(true);
        }
        // Day mode shows "day MonthName" and the weekday name, both passed as the two arguments of
        // month_year_format.
        if (viewMode == 0) {
            binding.currentDateText.setText(ResourceUtils.getString(R.string.month_year_format,
                    calendar.getDay() + " " + monthNames.get(calendar.getMonth() - 1),
                    weekNames.get(calendar.getWeek())));
        } else if (viewMode == 1) {
            // The range title joins two formatted dates with a dash; Calendar.MONTH is already
            // 0-based here, so monthNames needs no minus one, unlike the branches that read the
            // 1-based selectedCalendar.
            binding.currentDateText.setText(ResourceUtils.getString(R.string.month_year_format,
                            (startCalendar.get(java.util.Calendar.DAY_OF_MONTH) + " "
                                    + monthNames.get(startCalendar.get(java.util.Calendar.MONTH))),
                            (weekNames.get((startCalendar.get(java.util.Calendar.DAY_OF_WEEK) -
                                    1))))
                    +
                    "-"
                    +
                    ResourceUtils.getString(R.string.month_year_format,
                            (endCalendar.get(java.util.Calendar.DAY_OF_MONTH) + " "
                                    + monthNames.get(endCalendar.get(java.util.Calendar.MONTH))),
                            (weekNames.get((endCalendar.get(java.util.Calendar.DAY_OF_WEEK) -
                                    1)))));
        } else {
            // Any other mode shows the month name and year.
            binding.currentDateText.setText(ResourceUtils.getString(R.string.month_year_format,
                    monthNames.get(calendar.getMonth() - 1), calendar.getYear()));
        }
    }

    @Override
    public final boolean onCalendarIntercept(Calendar calendar) {
        // Returns true for any date later than minCalendar, today's date from initData; the two
        // callbacks below ignore such dates.
        return minCalendar.compareTo(calendar) < 0;
    }

    @Override
    public final void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // Do nothing
    }

    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {
        // Do nothing
    }

    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (calendar != null) {
            if (isClick) {
                dateSelected = true;
                // From here selectedCalendar is the view's own Calendar object, so later setYear
                // and setMonth calls, in onMonthChange or applyTimeRange, write into that object.
                selectedCalendar = calendar;
                // All three fields are set before any read, so the new date is computed once and a
                // day such as 31 is not applied to the old, shorter month.
                currentCalendar.set(java.util.Calendar.YEAR, calendar.getYear());
                currentCalendar.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
                currentCalendar.set(java.util.Calendar.DAY_OF_MONTH, selectedCalendar.getDay());
                // Forces the recomputation, so updateTitle's DAY_OF_WEEK and the clone in
                // applyTimeRange see the new date.
                currentCalendar.getTimeInMillis();
                // The loading dialog is closed only while the activity still exists, since
                // dismissing a dialog of a destroyed activity is not allowed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    if (!requireActivity().isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                }
                // Mode 0 requests the day and then redraws the title; mode 1 goes through
                // applyTimeRange, which redraws the title itself; other modes only keep the new
                // date.
                if (viewMode == 0) {
                    loadDaySleep();
                    updateTitle();
                } else if (viewMode == 1) {
                    applyTimeRange();
                }
            }
        }
    }

    @Override
    public final void onYearChange(int year) {
        // Refreshes the month grid from the current selection and names, then recomputes the
        // header arrows.
        if (monthAdapter != null) {
            monthAdapter.setData(selectedCalendar, monthNames, false);
        }
        updateNavigationArrows();
    }

    @Override
    public final void onMonthChange(int year, int month) {
        // Moves selectedCalendar to the page's year and month, keeping its day, before the arrows
        // are checked against it and the month's dates are requested.
        selectedCalendar.setYear(year);
        selectedCalendar.setMonth(month);
        updateNavigationArrows();
        // Loads the days of the new month that have a sleep.
        loadMonthSport();
    }

    @Override
    public final void showDailyStats(List sportTimeDataBeans) {
        sleepDataList = sportTimeDataBeans;
        binding.sleepChart.setVisibility(View.VISIBLE);
        binding.sleepChart2.setVisibility(View.GONE);
        List<SleepDayChart.AxisItem> xChartList = new ArrayList<>();
        List<SleepDayChart.PillarItem> pillarChartList = new ArrayList<>();
        // Labels sit every 4 columns from index 1 to 25, one column per hour: 20:00 at 1, 24:00 at
        // 5, and 20:00 again at 25.
        SleepDayChart.AxisItem item0 = new SleepDayChart.AxisItem();
        item0.setText("20:00");
        item0.setIndex(1);
        xChartList.add(item0);
        SleepDayChart.AxisItem item1 = new SleepDayChart.AxisItem();
        item1.setText("24:00");
        item1.setIndex(5);
        xChartList.add(item1);
        SleepDayChart.AxisItem item2 = new SleepDayChart.AxisItem();
        item2.setText("4:00");
        item2.setIndex(9);
        xChartList.add(item2);
        SleepDayChart.AxisItem item3 = new SleepDayChart.AxisItem();
        item3.setText("8:00");
        item3.setIndex(13);
        xChartList.add(item3);
        SleepDayChart.AxisItem item4 = new SleepDayChart.AxisItem();
        item4.setText("12:00");
        item4.setIndex(17);
        xChartList.add(item4);
        SleepDayChart.AxisItem item5 = new SleepDayChart.AxisItem();
        item5.setText("16:00");
        item5.setIndex(21);
        xChartList.add(item5);
        SleepDayChart.AxisItem item6 = new SleepDayChart.AxisItem();
        item6.setText("20:00");
        item6.setIndex(25);
        xChartList.add(item6);
        if (sleepDataList != null && !sleepDataList.isEmpty()) {
            long numTotal = 0;
            for (SleepDataBean sportDataBean :
                    (List<SleepDataBean>) sleepDataList) {
                // Each duration is in milliseconds; the sum feeds the total text, and each value
                // is shown per bar in seconds through formatDuration.
                long num = sportDataBean.endTime - sportDataBean.beginTime;
                numTotal = numTotal + num;
                SleepDayChart.PillarItem pillarChartItem = new SleepDayChart.PillarItem();
                // Begin and end are formatted as HH:mm in Dubai time, then split back into minutes
                // since midnight.
                String pillarText0 = DateUtils.formatDate(sportDataBean.beginTime,
                        "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
                String pillarText1 = DateUtils.formatDate(sportDataBean.endTime,
                        "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));

                String[] splitT0 = pillarText0.split(":");
                String[] splitT1 = pillarText1.split(":");
                int coT0 = Integer.parseInt(splitT0[0]) * 60 + Integer.parseInt(splitT0[1]);
                int coT1 = Integer.parseInt(splitT1[0]) * 60 + Integer.parseInt(splitT1[1]);
                int coT0Y, coT1Y;
                float startYPer, endYPer;
                // minutes are shifted so that the axis starts at 20:00, then turned into a percentage of the day
                if (Integer.parseInt(splitT0[0]) < 20) {
                    // A session from 01:00 to 06:30 starts before 20:00, so both ends get +240,
                    // giving 300 and 630 minutes, which are 20.8% and 43.75% of 1,440. The end
                    // gets +240 here whatever its hour.
                    coT0Y = coT0 + 240;
                    coT1Y = coT1 + 240;
                    startYPer = coT0Y * 100.0F / 24.0F / 60.0F;
                    endYPer = coT1Y * 100.0F / 24.0F / 60.0F;
                } else {
                    // A start at or after 20:00 counts from 20:00, so 22:30 gives 150 minutes
                    // (10.4%). An end before 20:00 belongs to the next morning and gets +240, so
                    // 06:15 gives 615 (42.7%); an end still at or after 20:00 also subtracts
                    // 1,200.
                    coT0Y = coT0 - 1200;
                    if (Integer.parseInt(splitT1[0]) < 20) {
                        coT1Y = coT1 + 240;
                    } else {
                        coT1Y = coT1 - 1200;
                    }
                    startYPer = coT0Y * 100.0F / 24.0F / 60.0F;
                    endYPer = coT1Y * 100.0F / 24.0F / 60.0F;
                }

                pillarChartItem.setStartYPer(startYPer);
                pillarChartItem.setEndYPer(endYPer);
                pillarChartItem.setValue(DateUtils.formatDuration((int) (num / 1000L)));
                pillarChartItem.setName(pillarText0 + "-" + pillarText1);
                pillarChartList.add(pillarChartItem);
            }
            binding.dayTotalTimeTipsText.setVisibility(View.VISIBLE);
            binding.dayTotalTimeText.setVisibility(View.VISIBLE);
            binding.dayTotalTimeText.setText(DateUtils.formatDuration((int) (numTotal / 1000L)));
        } else {
            binding.dayTotalTimeTipsText.setVisibility(View.GONE);
            binding.dayTotalTimeText.setVisibility(View.GONE);
        }
        binding.sleepChart.setIsPillar(false);
        binding.sleepChart.setXData(xChartList);
        binding.sleepChart.setPillarData(pillarChartList);
        binding.sleepChart.setRowTextWidthAndMargin(0, 0);
        // 25 columns match the hourly slots the axis labels span.
        binding.sleepChart.setColumnNumber(25);
    }

    @Override
    public final void showWeeklyStats(List sportTimeDataBeans) {
        sportDataList = sportTimeDataBeans;
        binding.sleepChart.setVisibility(View.GONE);
        binding.sleepChart2.setVisibility(View.VISIBLE);
        Calendar calendar = selectedCalendar;
        binding.dayTotalTimeTipsText.setVisibility(View.GONE);
        binding.dayTotalTimeText.setVisibility(View.GONE);
        List<SleepDayChart2.AxisItem> xChartList = new ArrayList<>();
        List<SleepDayChart2.AxisItem> yChartList = new ArrayList<>();
        List<SleepDayChart2.LineItem> rowLineList = new ArrayList<>();
        List<SleepDayChart2.PillarItem> pillarChartList = new ArrayList<>();
        SleepDayChart2.AxisItem item0 = new SleepDayChart2.AxisItem();
        // c0 uses the default time zone; only its month length is read below.
        java.util.Calendar c0 = java.util.Calendar.getInstance();
        c0.set(java.util.Calendar.YEAR, calendar.getYear());
        c0.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
        // start from the first day so a short month does not roll over
        c0.set(java.util.Calendar.DAY_OF_MONTH, 1);


        if (monthNames != null) {
            String startDayMonth = (String) monthNames.get(calendar.getMonth() - 1);
        }
        // Fixed x labels at days 2, 9, 16 and 23, a week apart; the fifth label is the month
        // length capped at 30.
        item0.setText("2");
        item0.setIndex(2);
        xChartList.add(item0);
        SleepDayChart2.AxisItem item1 = new SleepDayChart2.AxisItem();
        item1.setText("9");
        item1.setIndex(9);
        xChartList.add(item1);
        SleepDayChart2.AxisItem item2 = new SleepDayChart2.AxisItem();
        item2.setText("16");
        item2.setIndex(16);
        xChartList.add(item2);
        SleepDayChart2.AxisItem item3 = new SleepDayChart2.AxisItem();
        item3.setText("23");
        item3.setIndex(23);
        xChartList.add(item3);
        SleepDayChart2.AxisItem item4 = new SleepDayChart2.AxisItem();
        // Moves c0 to the month's last day, so version is the month length, such as 28, 30 or 31;
        // a 31-day month still labels 30 at index 30 but gets 31 columns below.
        c0.set(java.util.Calendar.DATE, c0.getActualMaximum(java.util.Calendar.DATE));
        int version = c0.get(java.util.Calendar.DATE);
        if (version > 29) {
            item4.setText("30");
            item4.setIndex(30);
        } else {
            item4.setText(String.valueOf(version));
            item4.setIndex(version);
        }
        xChartList.add(item4);
        // maxYHour is the longest duration in whole hours divided by 4, both by integer division,
        // and each of the four rows is maxYHour+1 hours tall. For a 9.5 h maximum, 9 / 4 = 2, so
        // rows are 3 h and the top is 12 h; with no data the rows are 1 h each.
        int maxYHour = 0;
        if (sportDataList != null && !sportDataList.isEmpty()) {
            long maxDuring = 0;
            for (SportTimeDataBean2 sportDataBean : (List<SportTimeDataBean2>) sportTimeDataBeans) {
                if (maxDuring < sportDataBean.duration) {
                    maxDuring = sportDataBean.duration;
                }
                maxYHour = (int) (maxDuring / 1000 / 60 / 60 / 4);
            }
            for (SportTimeDataBean2 sportDataBean : (List<SportTimeDataBean2>) sportTimeDataBeans) {
                SleepDayChart2.PillarItem pillarChartItem = new SleepDayChart2.PillarItem();
                pillarChartItem.setStartYPer(0);
                // Bar height is the percentage of the top value, 4 × (maxYHour+1) hours, in
                // integer arithmetic with the ×100 applied first: 34,200,000 ms (9.5 h) gives 950,
                // and 950 / 12 = 79.
                pillarChartItem.setEndYPer((int) (sportDataBean.duration * 100 / 1000 / 60 / 60 / ((maxYHour + 1) * 4)));
                pillarChartItem.setValue(DateUtils.formatDuration((int) (sportDataBean.duration / (long) 1000)));
                // dateTime is split on "-" as year, month and day; the month selects a name and
                // the day becomes the column index, and a non-numeric part throws out of this
                // method.
                String[] split1 = sportDataBean.dateTime.split("-");
                String month = monthNames.get((Integer.parseInt(split1[1])) - 1) + "";
                pillarChartItem.setName(split1[2] + " " + month);
                pillarChartItem.setIndex(Integer.parseInt(split1[2]));
                pillarChartList.add(pillarChartItem);
            }
        }
        // Five labels at indices 1 to 5 read 0h and then one to four multiples of the row height;
        // when maxYHour is 2 they are 0h, 3h, 6h, 9h and 12h.
        SleepDayChart2.AxisItem rowItem0 = new SleepDayChart2.AxisItem();
        rowItem0.setText("0h");
        rowItem0.setIndex(1);
        rowItem0.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem0);
        SleepDayChart2.AxisItem rowItem1 = new SleepDayChart2.AxisItem();
        rowItem1.setText((maxYHour + 1) + "h");
        rowItem1.setIndex(2);
        rowItem1.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem1);
        SleepDayChart2.AxisItem rowItem2 = new SleepDayChart2.AxisItem();
        rowItem2.setText(2 * (maxYHour + 1) + "h");
        rowItem2.setIndex(3);
        rowItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem2);
        SleepDayChart2.AxisItem rowItem3 = new SleepDayChart2.AxisItem();
        rowItem3.setText(3 * (maxYHour + 1) + "h");
        rowItem3.setIndex(4);
        rowItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem3);
        SleepDayChart2.AxisItem rowItem4 = new SleepDayChart2.AxisItem();
        rowItem4.setText(4 * (maxYHour + 1) + "h");
        rowItem4.setIndex(5);
        rowItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem4);
        // Five grid lines sit at the same indices as the labels and bound the four rows set below.
        SleepDayChart2.LineItem lineItem1 = new SleepDayChart2.LineItem();
        lineItem1.setIndex(1);
        rowLineList.add(lineItem1);
        SleepDayChart2.LineItem lineItem2 = new SleepDayChart2.LineItem();
        lineItem2.setIndex(2);
        rowLineList.add(lineItem2);
        SleepDayChart2.LineItem lineItem3 = new SleepDayChart2.LineItem();
        lineItem3.setIndex(3);
        rowLineList.add(lineItem3);
        SleepDayChart2.LineItem lineItem4 = new SleepDayChart2.LineItem();
        lineItem4.setIndex(4);
        rowLineList.add(lineItem4);
        SleepDayChart2.LineItem lineItem5 = new SleepDayChart2.LineItem();
        lineItem5.setIndex(5);
        rowLineList.add(lineItem5);
        binding.sleepChart2.setRowNumber(4);
        binding.sleepChart2.setXData(xChartList);
        binding.sleepChart2.setYData(yChartList);
        binding.sleepChart2.setRowLineData(rowLineList);
        binding.sleepChart2.setPillarData(pillarChartList);
        // The column count equals the month's length from c0, so index 31 exists in a 31-day
        // month.
        binding.sleepChart2.setColumnNumber(version);
    }

    @Override
    public final void showMonthlyStats(List sportTimeDataBeans) {
        sportDataList = sportTimeDataBeans;
        binding.sleepChart.setVisibility(View.GONE);
        binding.sleepChart2.setVisibility(View.VISIBLE);
        binding.dayTotalTimeTipsText.setVisibility(View.GONE);
        binding.dayTotalTimeText.setVisibility(View.GONE);
        List<SleepDayChart2.AxisItem> xChartList = new ArrayList<>();
        List<SleepDayChart2.AxisItem> yChartList = new ArrayList<>();
        List<SleepDayChart2.LineItem> rowLineList = new ArrayList<>();
        List<SleepDayChart2.PillarItem> pillarChartList = new ArrayList<>();
        SleepDayChart2.AxisItem item0 = new SleepDayChart2.AxisItem();
        // Labels use indices 1 to 7, matching Calendar.DAY_OF_WEEK, where SUNDAY is 1 and SATURDAY
        // is 7.
        item0.setText(getString(R.string.sun));
        item0.setIndex(1);
        xChartList.add(item0);
        SleepDayChart2.AxisItem item1 = new SleepDayChart2.AxisItem();
        item1.setText(getString(R.string.mon));
        item1.setIndex(2);
        xChartList.add(item1);
        SleepDayChart2.AxisItem item2 = new SleepDayChart2.AxisItem();
        item2.setText(getString(R.string.tue));
        item2.setIndex(3);
        xChartList.add(item2);
        SleepDayChart2.AxisItem item3 = new SleepDayChart2.AxisItem();
        item3.setText(getString(R.string.wed));
        item3.setIndex(4);
        xChartList.add(item3);
        SleepDayChart2.AxisItem item4 = new SleepDayChart2.AxisItem();
        item4.setText(getString(R.string.thu));
        item4.setIndex(5);
        xChartList.add(item4);
        SleepDayChart2.AxisItem item5 = new SleepDayChart2.AxisItem();
        item5.setText(getString(R.string.fri));
        item5.setIndex(6);
        xChartList.add(item5);
        SleepDayChart2.AxisItem item6 = new SleepDayChart2.AxisItem();
        item6.setText(getString(R.string.sat));
        item6.setIndex(7);
        xChartList.add(item6);

        SleepDayChart2.LineItem elItem1 = new SleepDayChart2.LineItem();
        elItem1.setIndex(1);
        rowLineList.add(elItem1);
        SleepDayChart2.LineItem elItem2 = new SleepDayChart2.LineItem();
        elItem2.setIndex(2);
        rowLineList.add(elItem2);
        SleepDayChart2.LineItem elItem3 = new SleepDayChart2.LineItem();
        elItem3.setIndex(3);
        rowLineList.add(elItem3);
        SleepDayChart2.LineItem elItem4 = new SleepDayChart2.LineItem();
        elItem4.setIndex(4);
        rowLineList.add(elItem4);
        SleepDayChart2.LineItem elItem5 = new SleepDayChart2.LineItem();
        elItem5.setIndex(5);
        rowLineList.add(elItem5);
        // The scale follows the same rule as in showWeeklyStats: the longest whole-hour duration
        // divided by 4, plus one, hours per row.
        int maxYHour = 0;
        if (sportDataList != null && !sportDataList.isEmpty()) {
            long maxDuring = 0;
            for (SportTimeDataBean2 sportDataBean : (List<SportTimeDataBean2>) sportTimeDataBeans) {
                if (maxDuring < sportDataBean.duration) {
                    maxDuring = sportDataBean.duration;
                }
                maxYHour = (int) (maxDuring / 1000 / 60 / 60 / 4);
            }
            for (SportTimeDataBean2 sportDataBean : (List<SportTimeDataBean2>) sportTimeDataBeans) {
                SleepDayChart2.PillarItem pillarChartItem = new SleepDayChart2.PillarItem();
                pillarChartItem.setStartYPer(0);
                pillarChartItem.setEndYPer((int) (sportDataBean.duration * 100 / 1000 / 60 / 60 / ((maxYHour + 1) * 4)));
                pillarChartItem.setValue(DateUtils.formatDuration((int) (sportDataBean.duration / (long) 1000)));
                String[] split1 = sportDataBean.dateTime.split("-");
                String month = monthNames.get((Integer.parseInt(split1[1])) - 1) + "";
                pillarChartItem.setName(split1[2] + " " + month);
                // c is built in the default zone with Locale.US; only its date fields are set,
                // which is all DAY_OF_WEEK depends on.
                java.util.Calendar c = java.util.Calendar.getInstance(Locale.US);
                c.set(java.util.Calendar.YEAR, Integer.parseInt((split1[0])));
                c.set(java.util.Calendar.MONTH, Integer.parseInt((split1[1])) - 1);
                c.set(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt((split1[2])));
                // the column is the day of the week
                int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK);
                pillarChartItem.setIndex(dayOfWeek);
                pillarChartList.add(pillarChartItem);
            }
        }
        SleepDayChart2.AxisItem rowItem0 = new SleepDayChart2.AxisItem();
        rowItem0.setText("0h");
        rowItem0.setIndex(1);
        rowItem0.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem0);
        SleepDayChart2.AxisItem rowItem1 = new SleepDayChart2.AxisItem();
        rowItem1.setText((maxYHour + 1) + "h");
        rowItem1.setIndex(2);
        rowItem1.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem1);
        SleepDayChart2.AxisItem rowItem2 = new SleepDayChart2.AxisItem();
        rowItem2.setText(2 * (maxYHour + 1) + "h");
        rowItem2.setIndex(3);
        rowItem2.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem2);
        SleepDayChart2.AxisItem rowItem3 = new SleepDayChart2.AxisItem();
        rowItem3.setText(3 * (maxYHour + 1) + "h");
        rowItem3.setIndex(4);
        rowItem3.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem3);
        SleepDayChart2.AxisItem rowItem4 = new SleepDayChart2.AxisItem();
        rowItem4.setText(4 * (maxYHour + 1) + "h");
        rowItem4.setIndex(5);
        rowItem4.setGravity(SleepDayChart2.getGRAVITY_RIGHT_BOTTOM());
        yChartList.add(rowItem4);

        binding.sleepChart2.setRowNumber(4);
        binding.sleepChart2.setXData(xChartList);
        binding.sleepChart2.setYData(yChartList);
        binding.sleepChart2.setRowLineData(rowLineList);
        binding.sleepChart2.setPillarData(pillarChartList);
        // Seven columns, one per weekday.
        binding.sleepChart2.setColumnNumber(7);
    }

    @Override
    public final void showYearlyStats(List sportTimeDataBeans) {
        if (sportTimeDataBeans == null || sportTimeDataBeans.isEmpty() || calendarView == null) {
            return;
        }
        HashMap<String, Calendar> mScheme = new HashMap<>();
        calendarView.clearSchemeDate();
        for (Object object :
                sportTimeDataBeans) {
            // Each item is cast to SportTimeDataBean2; entries with an empty dateTime, or whose
            // parts fail to parse, are skipped by the continue or by the empty catch.
            SportTimeDataBean2 data = (SportTimeDataBean2) object;
            String time = data.dateTime;
            if (TextUtils.isEmpty(time)) {
                continue;
            }
            try {
                int year = Integer.parseInt(time.split("-")[0]);
                int month = Integer.parseInt(time.split("-")[1]);
                int day = Integer.parseInt(time.split("-")[2]);
                Calendar calendarLast = new Calendar();
                calendarLast.setYear(year);
                calendarLast.setMonth(month);
                calendarLast.setDay(day);
                calendarLast.setSchemeColor(0xff40db25);
                calendarLast.setScheme("");
                // The map key is this calendar's toString, so a date that appears twice maps to
                // one key and the later entry replaces the earlier one.
                String mapTemp = calendarLast.toString();
                year = Integer.parseInt(time.split("-")[0]);
                month = Integer.parseInt(time.split("-")[1]);
                day = Integer.parseInt(time.split("-")[2]);
                // The stored value is a second Calendar with the same date, colour and empty
                // scheme text as the one that produced the key.
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);
                calendar.setSchemeColor(0xff40db25);
                calendar.setScheme("");
                mScheme.put(mapTemp, calendar);
            } catch (Exception ignored) {
            }
        }
        // The finished map replaces the view's scheme dates in one call, after the clear above.
        calendarView.setSchemeDate(mScheme);
    }
}
