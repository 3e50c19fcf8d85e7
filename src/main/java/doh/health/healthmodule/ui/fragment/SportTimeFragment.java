/*
 * Shows a month calendar and, for the selected day, a list of sport sessions with their total
 * duration, and lets the user add, edit or remove sessions. initData fixes today and selectedDate
 * in the Asia/Dubai zone, wires the calendar, list and buttons, then requests the selected day's
 * records and the month's records; the view callbacks showDailyTimes and showWeeklyTimes rebuild
 * the day list and the calendar marks from the data they are handed. Calendar clicks and month
 * changes move selectedDate and issue the requests again, so the request builders must run after
 * selectedDate is set. sportItems and totalSportMillis are kept in step by each callback that
 * loads, adds, changes or removes a session, and when today is selected the new total in seconds
 * is posted on the EVENT_SPORT_CHANGE bus. The add/edit dialog feeds four wheels into
 * submitSportTime, which checks that start comes before end and sends an add or an update request.
 */
package doh.health.healthmodule.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.fragment.MFragmentManagerType;
import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.SportTimeDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.ui.adapter.RemindIntervalAdapter;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.healthmodule.R;
import doh.health.healthmodule.databinding.FragmentSportBinding;
import doh.health.healthmodule.ui.adpter.SportTimeRecordAdapter;
import doh.health.healthmodule.ui.mvp.contact.SportTimeContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import network.RequestManager;
import presenter.AddSportTimeObserver;
import presenter.DailySportTimeObserver;
import presenter.MonthlySportTimeObserver;
import presenter.SportTimePresenter;
import presenter.UpdateSportTimeObserver;
import sport.SportTypeUtils;
import utils.DateUtils;
import utils.DensityUtil;
import utils.ResourceUtils;
import utils.ToastUtils;

public class SportTimeFragment extends ALBaseFragment implements
        SportTimeContact.ISportTimeView, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

    /**
     * View binding created in createContentView; every view access in this class goes through it,
     * so it must exist before initData runs.
     */
    public FragmentSportBinding binding;
    /**
     * Localized month names, indexed by month minus one: month 1 maps to index 0 and month 12 to
     * index 11.
     */
    public List monthNames;
    /**
     * Day whose sessions are shown, with a 1-based month; both request builders and
     * submitSportTime read it, and onCalendarSelect and onMonthChange replace it.
     */
    public Calendar selectedDate;
    /**
     * Current date in the Asia/Dubai zone, set once in initData; selection checks, the future-date
     * intercept and the day shift in submitSportTime compare against it.
     */
    public Calendar today;

    /**
     * Sessions of the selected day, sorted by beginTime after every change; null until the first
     * non-empty day response or the first added session.
     */
    public ArrayList sportItems;
    public SportTimeRecordAdapter recordAdapter;
    /**
     * Dismissed in showItemDetail when it is showing; this class never assigns it.
     */
    public ALCommonDialog progressDialog;
    /**
     * Add/edit dialog built anew by each showSportTimeDialog call; the add and update callbacks
     * dismiss it.
     */
    public ALCommonDialog editDialog;
    /**
     * Sum of endTime minus beginTime over sportItems; divided by 1000 it gives the seconds that
     * are shown and posted.
     */
    public long totalSportMillis;// 总时长(毫秒)
    /**
     * Insertion index for a new session; the position is immaterial because the list is sorted by
     * beginTime right after.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Static accessor that hands out the presenter of a given fragment.
     */
    public static BasePresenter getPresenterOf(SportTimeFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_sport;
    }

    @Override
    public int statusBarLightColor() {
        return R.color.color_dff9eb;
    }

    @Override
    public View createContentView() {
        binding = FragmentSportBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public BasePresenter createPresenter() {
        return new SportTimePresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, the bottom bar is reset to the same state
        // initData gives it: record tab highlighted, statistic tab greyed.
        super.onHiddenChanged(hidden);

        if (!hidden) {
            binding.bottomLayout.tvRecord.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_4bcc67));
            binding.bottomLayout.ivRecord.setImageResource(R.mipmap.ic_sport_time_record);

            binding.bottomLayout.tvStatistic.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_4));
            binding.bottomLayout.ivStatistic.setImageResource(R.mipmap.ic_default_statistic);
        }
    }

    @Override
    public void initData() {
        // 1.获取国际化月份信息
        monthNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_month_string_array));

        // 当前时间
        java.util.Calendar mCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        // The instance uses the Asia/Dubai zone, so today follows that zone whatever the device
        // zone is.
        int year = mCalendar.get(java.util.Calendar.YEAR);
        // Java's MONTH field is zero-based; adding one gives the 1-based month the calendar widget
        // and monthNames expect.
        int month = mCalendar.get(java.util.Calendar.MONTH) + 1;
        int day = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
        today = new Calendar();
        today.setYear(year);
        today.setMonth(month);
        today.setDay(day);

        // 默认选中当天
        selectedDate = new Calendar();
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        selectedDate.setDay(day);
        selectedDate.setCurrentDay(true);

        // 设置边界值
        binding.calendarView.setRange(2014,1, 1,
                year, month, -1);

        // Clicks are handled by SportTimeTouchListener with an integer per view: 0 left arrow, 1
        // right arrow, 2 today view, 3 to 5 bottom bar, 7 and 8 the dialog's close and back icons.
        binding.ivLeft.setOnClickListener(new SportTimeTouchListener(this,0));
        binding.ivRight.setOnClickListener(new SportTimeTouchListener(this,1));
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnCalendarInterceptListener(this);
        // Scrolls the calendar to the current month, matching the default selection of today.
        binding.calendarView.scrollToCurrent();

        recordAdapter = new SportTimeRecordAdapter(requireActivity());
        binding.sportRecordList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.sportRecordList.setAdapter(recordAdapter);
        binding.sportRecordList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12.0F), 0, 0, 0, 0));
        // Item clicks in the session list go to EidTextWatcher, which receives this fragment.
        recordAdapter.setOnItemClickListener(new EidTextWatcher(this));

        // Loads the session list for today and the marks for the current month, then draws the
        // title and arrows.
        requestDayRecords();
        requestMonthRecords();
        updateMonthTitle();

        binding.today.setOnClickListener(new SportTimeTouchListener(this,2));

        binding.bottomLayout.tvRecord.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_4bcc67));
        binding.bottomLayout.ivRecord.setImageResource(R.mipmap.ic_sport_time_record);

        binding.bottomLayout.tvStatistic.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_4));
        binding.bottomLayout.ivStatistic.setImageResource(R.mipmap.ic_default_statistic);

        binding.bottomLayout.tvAdd.setBackgroundResource(R.drawable.sport_data_set_button_selector);
        binding.bottomLayout.recordLayout.setOnClickListener(new SportTimeTouchListener(this,3));
        binding.bottomLayout.statisticLayout.setOnClickListener(new SportTimeTouchListener(this,4));
        binding.bottomLayout.tvAdd.setOnClickListener(new SportTimeTouchListener(this,5));

        // Scroll changes of the page go to UidTextWatcher, which receives this fragment.
        binding.scrollView.setOnScrollChangeListener(new UidTextWatcher(this));
    }

    /**
     * Builds the selected day's range in the Asia/Dubai zone, from 00:00:00.000 to 23:59:59.999,
     * so endTime minus startTime is 86,399,999 ms; the response is handled by
     * DailySportTimeObserver.
     */
    public void requestDayRecords() {
        java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        cal.set(java.util.Calendar.YEAR, selectedDate.getYear());
        // Converts the 1-based month back to Java's zero-based MONTH field.
        cal.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        cal.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();
        cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
        cal.set(java.util.Calendar.MINUTE, 59);
        cal.set(java.util.Calendar.SECOND, 59);
        cal.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = cal.getTimeInMillis();
        SportTimePresenter presenter = (SportTimePresenter) mPresenter;
        // Request body: startTime and endTime in epoch milliseconds plus the zone ID, so the
        // server sees which zone the day bounds were built in.
        HashMap map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        RequestManager.subscribe(new DailySportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(doh.health.baselib.R.string.loading)),
                RequestManager.getApiService().getSportTimeByDay(map));
    }

    /**
     * Builds a range from the first day of the selected month at 00:00:00.000 to its last day at
     * 23:59:59.999; the response is handled by MonthlySportTimeObserver.
     */
    public void requestMonthRecords() {
        java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        cal.set(java.util.Calendar.YEAR, selectedDate.getYear());
        cal.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();
        // getActualMaximum is read after day 1 of the target month is set, so it yields that
        // month's length; for a 30-day month the range spans 2,591,999,999 ms.
        cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
        cal.set(java.util.Calendar.MINUTE, 59);
        cal.set(java.util.Calendar.SECOND, 59);
        cal.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = cal.getTimeInMillis();
        SportTimePresenter presenter = (SportTimePresenter) mPresenter;
        HashMap map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        RequestManager.subscribe(new MonthlySportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(doh.health.baselib.R.string.loading)),
                RequestManager.getApiService().getSportTimeByMonth(map));
    }

    /**
     * 判断选中的日期是不是今天
     */
    public boolean isSelectedToday() {
        return selectedDate.getDay() == today.getDay()
                && selectedDate.getMonth() == today.getMonth()
                && selectedDate.getYear() == today.getYear();
    }

    /**
     * Styles the today view green and makes it clickable; used whenever the selection moves away
     * from the current day or month.
     */
    public void enableAddButton() {
        binding.today.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_4bcc67));
        binding.today.setBackgroundResource(R.drawable.shape_radius_20dp_color_4bcc67_15);
        binding.today.setClickable(true);
        binding.today.setEnabled(true);
    }

    /**
     * Greys out the today view and blocks clicks; used when the selection already sits on the
     * current day or month.
     */
    public void disableAddButton() {
        binding.today.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_5));
        binding.today.setBackgroundResource(R.drawable.shape_radius_20dp_color_black_5);
        binding.today.setClickable(false);
        binding.today.setEnabled(false);
    }

    /**
     * Shows the left arrow only while an earlier month is still inside the calendar range, and the
     * right arrow only while a later one is; INVISIBLE keeps the arrows' space in the layout.
     */
    public void updateMonthTitle() {
        Calendar minCalendar = binding.calendarView.getMinRangeCalendar();
        Calendar maxCalendar = binding.calendarView.getMaxRangeCalendar();
        Calendar selectedDate = this.selectedDate;
        // True when the selected year is after the minimum year, or the same year with a later
        // month; with the minimum at month 1 and the selection in that same month, the left arrow
        // is hidden.
        boolean previous = (selectedDate.getYear() >= minCalendar.getYear()) && (selectedDate.getYear() != minCalendar.getYear()
                || selectedDate.getMonth() > minCalendar.getMonth());
        if (previous) {
            binding.ivLeft.setVisibility(View.VISIBLE);
        } else {
            binding.ivLeft.setVisibility(View.INVISIBLE);
        }
        // Mirror check against the maximum, which initData sets to the current month, so the right
        // arrow is hidden in the current month.
        boolean next = (selectedDate.getYear() <= maxCalendar.getYear()) && (selectedDate.getYear() != maxCalendar.getYear()
                || selectedDate.getMonth() < maxCalendar.getMonth());
        if (next) {
            binding.ivRight.setVisibility(View.VISIBLE);
        } else {
            binding.ivRight.setVisibility(View.INVISIBLE);
        }
        // The local selectedDate shadows the field; month minus one picks the localized name for
        // the title format.
        binding.currentMonth.setText(ResourceUtils.getString(doh.health.baselib.R.string.month_year_format, monthNames.get(selectedDate.getMonth()-1), selectedDate.getYear()));
    }

    @Override
    public void showDailyTimes(List dataList) {
        // A non-empty response with an empty or null sportList still takes this branch and yields
        // an empty list, the empty view and a zero duration.
        if (dataList != null && !dataList.isEmpty()) {
            sportItems = new ArrayList<>();
            totalSportMillis = 0;

            SportTimeDataBean dataBean = (SportTimeDataBean) dataList.get(0);
            List<SportTimeItemDataBean> list = dataBean.sportList;
            if (list != null && !list.isEmpty()) {
                for (SportTimeItemDataBean sportTimeItemDataBean : list) {
                    // Durations add up as end minus begin, e.g. sessions of 1,800,000 and 900,000
                    // ms give 2,700,000 ms, shown as formatDuration(2700).
                    totalSportMillis += (sportTimeItemDataBean.endTime - sportTimeItemDataBean.beginTime);
                    sportItems.add(sportTimeItemDataBean);
                }
            }
            binding.noSportRecord.getRoot().setVisibility(sportItems.isEmpty() ? View.VISIBLE : View.GONE);
            binding.sportCount.setText("(" + DateUtils.formatDuration((int) (totalSportMillis / 1000)) + ")");
            if (null != recordAdapter) {
                sportItems.sort(java.util.Comparator.comparingLong(item -> ((SportTimeItemDataBean) item).beginTime));
                recordAdapter.setData(sportItems);
            }
            // A response with entries marks selectedDate on the calendar.
            if (!sportItems.isEmpty()) {
                binding.calendarView.addSchemeDate(selectedDate);
            }
        } else {
            // Null or empty response: the existing list object is cleared rather than replaced;
            // when sportItems is still null the adapter is left as it is.
            binding.noSportRecord.getRoot().setVisibility(View.VISIBLE);
            if (null != sportItems && null != recordAdapter) {
                sportItems.clear();
                recordAdapter.setData(sportItems);
            }
            binding.sportCount.setText("(" + "0min" + ")");
        }
    }

    @Override
    public void showWeeklyTimes(List dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            HashMap<String, Calendar> map = new HashMap<>();
            binding.calendarView.clearSchemeDate();
            for (SportTimeDataBean2 dataBean : (List<SportTimeDataBean2>) dataList) {
                String dateTime = dataBean.dateTime;
                if (!TextUtils.isEmpty(dateTime)) {
                    // An entry with a missing part or a non-numeric part throws inside this block
                    // and is skipped silently, and the other entries are still marked.
                    try {
                        int year = Integer.parseInt(dateTime.split("-")[0]);
                        int month = Integer.parseInt(dateTime.split("-")[1]);
                        int day = Integer.parseInt(dateTime.split("-")[2]);

                        Calendar calendar = new Calendar();
                        calendar.setYear(year);
                        calendar.setMonth(month);
                        calendar.setDay(day);
                        calendar.setSchemeColor(0xff40db25);
                        calendar.setScheme("");
                        // The map key is the toString of the first instance, and an identical
                        // second instance becomes the value; entries with the same date collapse
                        // into one mark.
                        String key = calendar.toString();

                        int year1 = Integer.parseInt(dateTime.split("-")[0]);
                        int month1 = Integer.parseInt(dateTime.split("-")[1]);
                        int day1 = Integer.parseInt(dateTime.split("-")[2]);

                        Calendar calendar1 = new Calendar();
                        calendar1.setYear(year1);
                        calendar1.setMonth(month1);
                        calendar1.setDay(day1);
                        calendar1.setSchemeColor(0xff40db25);
                        calendar1.setScheme("");
                        map.put(key, calendar1);
                    } catch (Exception e) {
                    }
                }
            }
            binding.calendarView.setSchemeDate(map);
        }
    }

    @Override
    public void showGoalDialog(int index) {
        if (null != recordAdapter) {
            if (null != sportItems) {
                SportTimeItemDataBean sportTimeItemDataBean = (SportTimeItemDataBean) sportItems.remove(index);

                recordAdapter.setData(sportItems);

                // When the last session goes, the empty view returns and the day's calendar mark
                // is removed.
                if (sportItems.isEmpty()) {
                    binding.noSportRecord.getRoot().setVisibility(View.VISIBLE);
                    binding.calendarView.removeSchemeDate(selectedDate);
                }
                // Subtracts the removed duration instead of summing again, e.g. 2,700,000 minus a
                // 900,000 ms session leaves 1,800,000 ms, posted as 1800.
                totalSportMillis = totalSportMillis - sportTimeItemDataBean.endTime
                        + sportTimeItemDataBean.beginTime;
                binding.sportCount.setText("(" + DateUtils.formatDuration((int) (totalSportMillis / 1000)) + ")");
                if (isSelectedToday()) {
                    LiveEventBus.get("EVENT_SPORT_CHANGE").post((int)(totalSportMillis/1000));
                }
            }
        }
    }

    @Override
    public void showItemDetail(SportTimeItemDataBean bean) {
        // The isDestroyed check skips dismissing a dialog whose activity is already gone.
        if (null != editDialog && editDialog.isShowing() && !requireActivity().isDestroyed()) {
            editDialog.dismiss();
        }
        if (null != progressDialog && progressDialog.isShowing() && !requireActivity().isDestroyed()) {
            progressDialog.dismiss();
        }
        if (null != sportItems) {
            sportItems.add(DEFAULT_INDEX, bean);
            sportItems.sort(java.util.Comparator.comparingLong(item -> ((SportTimeItemDataBean) item).beginTime));
            recordAdapter.setData(sportItems);
        } else {
            sportItems = new ArrayList<>();
            sportItems.add(bean);
            recordAdapter.setData(sportItems);
        }
        totalSportMillis = 0;
        for (SportTimeItemDataBean sportTimeItemDataBean : (ArrayList<SportTimeItemDataBean>) sportItems) {
            totalSportMillis += (sportTimeItemDataBean.endTime - sportTimeItemDataBean.beginTime);
        }
        binding.noSportRecord.getRoot().setVisibility(View.GONE);
        binding.sportCount.setText("(" + DateUtils.formatDuration((int) (totalSportMillis / 1000)) + ")");
        if (isSelectedToday()) {
            LiveEventBus.get("EVENT_SPORT_CHANGE").post((int)(totalSportMillis/1000));
        }
        binding.calendarView.addSchemeDate(selectedDate);
    }

    @Override
    public void showTimeRange(int position, long beginTime, long endTime) {
        if (null != editDialog && editDialog.isShowing() && !requireActivity().isDestroyed()) {
            editDialog.dismiss();
        }
        SportTimeItemDataBean sportTimeItemDataBean = (SportTimeItemDataBean) sportItems.get(position);
        sportTimeItemDataBean.beginTime = beginTime;
        sportTimeItemDataBean.endTime = endTime;

        sportItems.sort(java.util.Comparator.comparingLong(item -> ((SportTimeItemDataBean) item).beginTime));
        recordAdapter.setData(sportItems);

        // The total is recomputed from every session because an edit can change one duration by
        // any amount.
        totalSportMillis = 0;
        for (SportTimeItemDataBean data : (ArrayList<SportTimeItemDataBean>) sportItems) {
            totalSportMillis += (data.endTime - data.beginTime);
        }
        binding.noSportRecord.getRoot().setVisibility(View.GONE);
        binding.sportCount.setText("(" + DateUtils.formatDuration((int) (totalSportMillis / 1000)) + ")");
        if (isSelectedToday()) {
            LiveEventBus.get("EVENT_SPORT_CHANGE").post((int)(totalSportMillis/1000));
        }
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // True for any date after today, because compareTo is negative when today comes first;
        // null dates, or a today not yet set, are never intercepted.
        return calendar != null && today != null && today.compareTo(calendar) < 0;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (calendar != null && isClick) {
            if (calendar.isCurrentDay()) {
                disableAddButton();
            } else {
                enableAddButton();
            }
            selectedDate = calendar;
            requestDayRecords();
            binding.calendarView.update();
        }
    }

    @Override
    public void onYearChange(int year) {
        enableAddButton();
    }

    /**
     * Moves selectedDate to today in the current month, else to day 1 of the new month. It redraws
     * the title and asks for that month's marks and that day's list.
     */
    @Override
    public void onMonthChange(int year, int month) {
        // In the current month the selection lands on today, so the today view is disabled; in any
        // other month it lands on day 1.
        if (month == today.getMonth() && year == today.getYear()) {
            disableAddButton();
        } else {
            enableAddButton();
        }
        selectedDate = new Calendar();
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        selectedDate.setDay(month == today.getMonth() && year == today.getYear() ? today.getDay() : 1);
        // The title and both requests read the new selectedDate, so they must follow its
        // assignment.
        updateMonthTitle();
        requestMonthRecords();
        requestDayRecords();
    }

    /**
     * 提交运动信息
     */
    public static void submitSportTime(final SportTimeFragment fragment, final WheelView wvsh, final WheelView wvsm, final WheelView wveh, final WheelView wvem, final List hourData, final List minuteData, final SportTimeItemDataBean bean, final String sportType, final int position) {
        // Validation compares wheel positions, not parsed values: start must be strictly before
        // end, so 09:30 to 09:30 is rejected while 09:30 to 09:45 is accepted.
        int wvshCurrentPosition = wvsh.getCurrentPosition();
        int wvsmCurrentPosition = wvsm.getCurrentPosition();
        int wvehCurrentPosition = wveh.getCurrentPosition();
        int wvemCurrentPosition = wvem.getCurrentPosition();
        if (wvshCurrentPosition > wvehCurrentPosition) {// 时大于时
            ToastUtils.show(null, fragment.getString(R.string.string_re_edit_sleep_time_tip));
        } else if (wvshCurrentPosition == wvehCurrentPosition) {// 时等于时
            if (wvsmCurrentPosition >= wvemCurrentPosition) {// 分大于等于分
                ToastUtils.show(null, fragment.getString(R.string.string_re_edit_sleep_time_tip));
            } else {// 分小于分
                String startHour = (String) hourData.get(wvsh.getCurrentPosition());
                String startMinute = (String) minuteData.get(wvsm.getCurrentPosition());
                String endHour = (String) hourData.get(wveh.getCurrentPosition());
                String endMinute = (String) minuteData.get(wvem.getCurrentPosition());

                // Starts from the current instant in the Asia/Dubai zone and sets only hour and
                // minute, so the date is today and the current seconds and milliseconds are kept.
                java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
                cal.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                cal.set(java.util.Calendar.MINUTE, Integer.parseInt(startMinute));
                long beginTime = cal.getTimeInMillis();
                cal.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                cal.set(java.util.Calendar.MINUTE, Integer.parseInt(endMinute));
                long endTime = cal.getTimeInMillis();

                // Moves both times by whole days given by DateUtils.daysBetween(today,
                // selectedDate); a result of 2 subtracts 172,800,000 ms from each.
                long timeToMinus = DateUtils.daysBetween(fragment.today, fragment.selectedDate);
                timeToMinus = timeToMinus * 86400 * 1000;// 减去当前到今天的时间差即可拼接上今天的时分
                endTime = endTime - timeToMinus;
                beginTime = beginTime - timeToMinus;

                // With no existing bean a new session is added; otherwise the bean's id is sent,
                // and UpdateSportTimeObserver also receives the new times and the list position.
                if (null == bean) {
                    SportTimePresenter presenter = (SportTimePresenter) fragment.mPresenter;
                    HashMap map = new HashMap<>();
                    map.put("type", sportType);
                    map.put("beginTime", beginTime);
                    map.put("endTime", endTime);
                    map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
                    RequestManager.subscribe(new AddSportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                            presenter.requireActivity().getString(doh.health.baselib.R.string.loading)),
                            RequestManager.getApiService().addSportTime(map));
                } else {
                    SportTimePresenter presenter = (SportTimePresenter) fragment.mPresenter;
                    String id = bean.id;
                    HashMap map = new HashMap<>();
                    map.put("type", sportType);
                    map.put("beginTime", beginTime);
                    map.put("endTime", endTime);
                    map.put("id", id);
                    map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
                    RequestManager.subscribe(new UpdateSportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                            presenter.requireActivity().getString(doh.health.baselib.R.string.loading), beginTime, endTime, position),
                            RequestManager.getApiService().updateSportTime(map));
                }
            }
        } else {// 时小于时
            String startHour = (String) hourData.get(wvsh.getCurrentPosition());
            String startMinute = (String) minuteData.get(wvsm.getCurrentPosition());
            String endHour = (String) hourData.get(wveh.getCurrentPosition());
            String endMinute = (String) minuteData.get(wvem.getCurrentPosition());

            java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
            cal.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
            cal.set(java.util.Calendar.MINUTE, Integer.parseInt(startMinute));
            long beginTime = cal.getTimeInMillis();
            cal.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
            cal.set(java.util.Calendar.MINUTE, Integer.parseInt(endMinute));
            long endTime = cal.getTimeInMillis();

            long timeToMinus = DateUtils.daysBetween(fragment.today, fragment.selectedDate);
            // Same per-day factor as above, 86,400,000 ms, written as a single constant.
            timeToMinus = timeToMinus * 86400000;// 减去当前到今天的时间差即可拼接上今天的时分
            endTime = endTime - timeToMinus;
            beginTime = beginTime - timeToMinus;

            if (null == bean) {
                SportTimePresenter presenter = (SportTimePresenter) fragment.mPresenter;
                HashMap map = new HashMap<>();
                map.put("type", sportType);
                map.put("beginTime", beginTime);
                map.put("endTime", endTime);
                map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
                RequestManager.subscribe(new AddSportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                        presenter.requireActivity().getString(doh.health.baselib.R.string.loading)),
                        RequestManager.getApiService().addSportTime(map));
            } else {
                SportTimePresenter presenter = (SportTimePresenter) fragment.mPresenter;
                String id = bean.id;
                HashMap map = new HashMap<>();
                map.put("type", sportType);
                map.put("beginTime", beginTime);
                map.put("endTime", endTime);
                map.put("id", id);
                map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
                RequestManager.subscribe(new UpdateSportTimeObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                        presenter.requireActivity().getString(doh.health.baselib.R.string.loading), beginTime, endTime, position),
                        RequestManager.getApiService().updateSportTime(map));
            }
        }
    }

    /**
     * 添加运动
     */
    public void showSportTimeDialog(final String sportType, final SportTimeItemDataBean entryBean, final int position) {
        editDialog = new ALCommonDialog(requireActivity());
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_add_sport_time2, null);
        editDialog.setContentView(view);
        if (null == entryBean) {
            ((AppCompatTextView) view.findViewById(R.id.tv_sport_time_title)).setText(getString(SportTypeUtils.getNameRes(sportType)));
        } else {
            ((AppCompatTextView) view.findViewById(R.id.tv_sport_time_title)).setText(getString(R.string.string_edit) + " " + getString(SportTypeUtils.getNameRes(sportType)));
        }
        String startTimeTemp, endTimeTemp;
        if (null == entryBean) {
            // A new session defaults to now through now plus 600,000 ms (ten minutes), formatted
            // HH:mm in the Asia/Dubai zone with Locale.US digits; at 23:55 the defaults become
            // 23:55 and 00:05, which submitSportTime rejects because the end hour position is
            // lower.
            startTimeTemp = DateUtils.format(System.currentTimeMillis(), "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
            endTimeTemp = DateUtils.format(System.currentTimeMillis() + 1000 * 60 * 10, "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
        } else {
            startTimeTemp = DateUtils.format(entryBean.beginTime, "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
            endTimeTemp = DateUtils.format(entryBean.endTime, "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
        }
        // Fallbacks used only when splitting a formatted time fails.
        String startHour = "0";
        String startMinute = "00";
        String endHour = "0";
        String endMinute = "00";
        try {
            startHour = startTimeTemp.split(":")[0];
            startMinute = startTimeTemp.split(":")[1];
            endHour = endTimeTemp.split(":")[0];
            endMinute = endTimeTemp.split(":")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor =  ContextCompat.getColor(requireActivity(), R.color.transparent);
        style.selectedTextColor =  ContextCompat.getColor(requireActivity(), R.color.color_text_2);
        style.selectedTextSize = 18;
        style.textSize =  16;
        style.textColor =  ContextCompat.getColor(requireActivity(), R.color.color_text_4);

        // Wheel selection relies on the HH and mm strings matching entries of these arrays
        // exactly; indexOf returns -1 when there is no match.
        final List hourData = Arrays.asList(requireActivity().getResources()
                .getStringArray(R.array.health_time_chose_string_array_1));
        final List minuteData = Arrays.asList(requireActivity().getResources()
                .getStringArray(R.array.remind_time_string_array_2));

        WheelView sh = view.findViewById(R.id.start_hour_wheel);
        sh.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        sh.setStyle(style);
        sh.setWheelSize(3);
        sh.setLoop(false);
        sh.setWheelData(hourData);
        sh.setSelection(hourData.indexOf(startHour));

        WheelView sm = view.findViewById(R.id.start_min_wheel);
        sm.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        sm.setStyle(style);
        sm.setWheelSize(3);
        sm.setLoop(false);
        sm.setWheelData(minuteData);
        sm.setSelection(minuteData.indexOf(startMinute));

        WheelView eh = view.findViewById(R.id.end_hour_wheel);
        eh.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        eh.setStyle(style);
        eh.setWheelSize(3);
        eh.setLoop(false);
        eh.setWheelData(hourData);
        eh.setSelection(hourData.indexOf(endHour));

        WheelView em = view.findViewById(R.id.end_min_wheel);
        em.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        em.setStyle(style);
        em.setWheelSize(3);
        em.setLoop(false);
        em.setWheelData(minuteData);
        em.setSelection(minuteData.indexOf(endMinute));

        // The close icon gets a DialogTouchListener for touches and click code 7; the back icon
        // below gets click code 8.
        View ivclose = (AppCompatImageView) view.findViewById(doh.health.baselib.R.id.iv_close_dialog);
        ivclose.setOnTouchListener(new DialogTouchListener(this,new float[1],1));
        ivclose.setOnClickListener(new SportTimeTouchListener(this,7));
        ivclose = (AppCompatImageView) view.findViewById(R.id.iv_back_dialog);
        ivclose.setOnClickListener(new SportTimeTouchListener(this,8));
        ((AppCompatTextView) view.findViewById(R.id.tv_add_sport)).setOnClickListener(new SportTimeSubmitListener(this, sh, sm, eh, em, hourData, minuteData, entryBean, sportType,position));
        editDialog.show();
    }

    @Override
    public void onMenuImageView0Click() {
        new MNavigator.FragmentBuilder(requireActivity()).setJumpType(MFragmentManagerType.JumpType.NORMAL)
                .setScreenPath("al://app/health/SportTimeSettingFragment").build().go();
    }
}
