/*
 * Shows the sleep records of one day picked on a month calendar and lets the user add or edit a
 * record in a dialog of time wheels. initData fixes "today" in the Asia/Dubai time zone, wires the
 * calendar and button listeners, then requests the selected day's records and the month's marked
 * days through RequestManager with callbacks built on SleepPresenter. The show* methods receive
 * results and keep three pieces of state in step: sleepRecords (sorted by beginTime), the adapter,
 * and totalSleepMillis. When the selected day is today, changes to the total are posted in seconds
 * on the "EVENT_SLEEP_CHANGE" LiveEventBus channel. selectedCalendar is replaced on every day or
 * month change and drives every request and header update.
 */
package doh.health.healthmodule.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.beans.SportTimeDataBean2;
import doh.health.baselib.ui.adapter.RemindIntervalAdapter;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.healthmodule.R;
import doh.health.healthmodule.databinding.FragmentSleepBinding;
import doh.health.healthmodule.ui.adpter.SleepRecordAdapter;
import doh.health.healthmodule.ui.mvp.contact.SleepContact;

import network.RequestManager;
import presenter.AddSleepRecordCallback;
import presenter.LoadDayRecordsCallback;
import presenter.LoadMonthRecordsCallback;
import presenter.SleepPresenter;
import presenter.UpdateSleepRecordCallback;
import utils.DateUtils;
import utils.DensityUtil;
import utils.ResourceUtils;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the sleep view for the presenter and as the calendar's select, year, month and intercept
 * listener, so all calendar events arrive here.
 */
public class SleepFragment extends ALBaseFragment
        implements SleepContact.ISleepView, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

    /**
     * Assigned in createContentView and read by every other method that touches views.
     */
    public FragmentSleepBinding binding;
    public SleepRecordAdapter recordAdapter;
    /**
     * todayCalendar is built once in initData; selectedCalendar is replaced by a new or
     * view-supplied object on each selection or month change, never edited in place.
     */
    public Calendar todayCalendar, selectedCalendar;
    /**
     * Month display names, indexed by month number minus one (1-based month 1 reads entry 0).
     */
    public List monthNames;
    /**
     * Stays null until a day with data loads or a record is added; its order must match the
     * adapter, because edit and delete callbacks address records by position.
     */
    public ArrayList<SleepDataBean> sleepRecords;
    public ALCommonDialog editDialog;
    public static final int defaultType = 0;
    /**
     * Sum of endTime minus beginTime over sleepRecords, in milliseconds; it is divided by 1000
     * before display or posting.
     */
    public long totalSleepMillis = 0;

    /**
     * Static accessor so helper listener classes can reach the presenter held by the base
     * fragment.
     */
    public static BasePresenter presenterOf(SleepFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public final int statusBarLightColor() {
        return doh.health.baselib.R.color.color_ededfe;
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_sleep;
    }

    @Override
    public final View createContentView() {
        // The binding is kept in a field so later methods can reach the views without lookups.
        binding = FragmentSleepBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        // Other methods cast mPresenter to SleepPresenter, so this must keep returning that type.
        return new SleepPresenter();
    }

    @Override
    public final void initData() {
        // Loaded first because updateMonthHeader, called later in this method, indexes into it.
        monthNames = Arrays.asList(ResourceUtils.getStringArray(doh.health.baselib.R.array.bs_month_string_array));

        // Today is taken in the Asia/Dubai zone rather than the device zone, so it matches the
        // zone sent with every request.
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0, the calendar view's at 1, hence the +1.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        todayCalendar = new Calendar();
        todayCalendar.setYear(year);
        todayCalendar.setMonth(month);
        todayCalendar.setDay(day);
        selectedCalendar = new Calendar();
        selectedCalendar.setYear(year);
        selectedCalendar.setMonth(month);
        selectedCalendar.setDay(day);
        // Marks the initial selection as today, which onCalendarSelect checks later via
        // isCurrentDay.
        selectedCalendar.setCurrentDay(true);

        // Selectable dates start on the first day of 2014 and end in the current year and month.
        binding.calendarView.setRange(2014, 1, 1, year, month, -1);
        // One listener class serves all these controls; the number passed with this fragment tells
        // them apart.
        binding.leftButton.setOnClickListener(new SleepClickListener(this, 0));

        binding.rightButton.setOnClickListener(new SleepClickListener(this, 1));

        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnCalendarInterceptListener(this);
        // Moves the view to today's month before any data arrives.
        binding.calendarView.scrollToCurrent();

        recordAdapter = new SleepRecordAdapter(requireActivity());
        binding.sleepRecordList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.sleepRecordList.setAdapter(recordAdapter);
        binding.sleepRecordList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12.0F), 0, 0, 0, 0));
        // Row clicks go to SleepItemClickListener, which holds this fragment.
        recordAdapter.setOnItemClickListener(new SleepItemClickListener(this));

        // Both loads read selectedCalendar, so they must run after it is set above;
        // updateMonthHeader also needs the range set on the calendar view first.
        loadDaySleep();
        loadMonthSleep();
        updateMonthHeader();

        binding.todayText.setOnClickListener(new SleepClickListener(this, 2));

        //默认底部tab按钮
        binding.bottomLayout.tvRecord.setTextColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_746CF6));
        binding.bottomLayout.ivRecord.setImageResource(doh.health.baselib.R.mipmap.ic_sleep_record);
        binding.bottomLayout.tvStatistic.setTextColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_text_4));
        binding.bottomLayout.ivStatistic.setImageResource(doh.health.baselib.R.mipmap.ic_default_statistic);
        binding.bottomLayout.tvAdd.setBackgroundResource(doh.health.baselib.R.drawable.sleep_add_button_selector);

        binding.bottomLayout.recordLayout.setOnClickListener(new SleepClickListener(this, 3));

        binding.bottomLayout.statisticLayout.setOnClickListener(new SleepClickListener(this, 4));

        binding.bottomLayout.tvAdd.setOnClickListener(new SleepClickListener(this, 5));

        binding.scrollView.setOnScrollChangeListener(new AppointmentItemListener(this, 1));
    }

    /**
     * Requests the records of the selected day over its whole Dubai-zone day. For any selected day
     * the range is 00:00:00.000 to 23:59:59.999, a span of 86,399,999 ms.
     */
    public final void loadDaySleep() {
        java.util.Calendar mCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        mCalendar.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
        // Converts the view's 1-based month back to java.util.Calendar's 0-based month.
        mCalendar.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, selectedCalendar.getDay());
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(java.util.Calendar.MINUTE, 0);
        mCalendar.set(java.util.Calendar.SECOND, 0);
        mCalendar.set(java.util.Calendar.MILLISECOND, 0);
        final long startTime = mCalendar.getTimeInMillis();
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(java.util.Calendar.MINUTE, 59);
        mCalendar.set(java.util.Calendar.SECOND, 59);
        mCalendar.set(java.util.Calendar.MILLISECOND, 999);
        final long endTime = mCalendar.getTimeInMillis();
        // The day's range is fixed at this point; the request below only shifts it and sends it
        // with the zone id.
        SleepPresenter presenter = (SleepPresenter) mPresenter;
        HashMap<String, Object> map = new HashMap<>();
        // range shifted back by 4 hours (14400000 ms)
        map.put("startTime", startTime - 14400000L);
        map.put("endTime", endTime - 14400000L);
        map.put("timeZone", "Asia/Dubai");
        // The response is handled by LoadDayRecordsCallback, built with the presenter, its
        // activity and the loading text.
        RequestManager.execute(new LoadDayRecordsCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(doh.health.baselib.R.string.loading)), RequestManager.getApi().getDaySleep(map));
    }

    /**
     * Requests the month's range from the first day 00:00 to the last day 23:59:59.999 in the
     * Dubai zone, for marking the days that have records.
     */
    public final void loadMonthSleep() {
        java.util.Calendar mCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        mCalendar.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
        mCalendar.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
        // Day 1 is set together with year and month before any field is computed, so a current day
        // of 31 cannot roll a 30-day month into the next one.
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(java.util.Calendar.MINUTE, 0);
        mCalendar.set(java.util.Calendar.SECOND, 0);
        mCalendar.set(java.util.Calendar.MILLISECOND, 0);
        final long startTime = mCalendar.getTimeInMillis();
        // getActualMaximum gives the selected month's length, so for a 30-day month the end lands
        // on day 30 at 23:59:59.999.
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, mCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(java.util.Calendar.MINUTE, 59);
        mCalendar.set(java.util.Calendar.SECOND, 59);
        mCalendar.set(java.util.Calendar.MILLISECOND, 999);
        final long endTime = mCalendar.getTimeInMillis();
        SleepPresenter presenter = (SleepPresenter) mPresenter;
        HashMap<String, Object> map = new HashMap<>();
        // range shifted back by 4 hours (14400000 ms)
        map.put("startTime", startTime - 14400000L);
        map.put("endTime", endTime - 14400000L);
        map.put("timeZone", "Asia/Dubai");
        RequestManager.execute(new LoadMonthRecordsCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false,
                presenter.requireActivity().getString(doh.health.baselib.R.string.loading)), RequestManager.getApi().getMonthSleepDates(map));
    }

    /**
     * Compares the three fields, not object identity, because selectedCalendar is often a
     * different object from todayCalendar.
     */
    public final boolean isSelectedToday() {
        return selectedCalendar.getDay() == todayCalendar.getDay()
                && selectedCalendar.getMonth() == todayCalendar.getMonth()
                && selectedCalendar.getYear() == todayCalendar.getYear();
    }

    /**
     * Styles todayText as active and makes it clickable.
     */
    public final void enableAddButton() {
        binding.todayText.setTextColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_746CF6));
        binding.todayText.setBackgroundResource(doh.health.baselib.R.drawable.shape_radius_20dp_color_746cf6_15);
        binding.todayText.setClickable(true);
        binding.todayText.setEnabled(true);
    }

    /**
     * Greys todayText out and blocks its clicks.
     */
    public final void disableAddButton() {
        binding.todayText.setTextColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_text_5));
        binding.todayText.setBackgroundResource(doh.health.baselib.R.drawable.shape_radius_20dp_color_black_5);
        binding.todayText.setClickable(false);
        binding.todayText.setEnabled(false);
    }

    @SuppressLint("NewApi")
    public final void showEditDialog(final SleepDataBean dataBean, final int type) {
        editDialog = new ALCommonDialog(requireActivity());
        @SuppressLint("InflateParams") View viewParams = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_add_sleep, null);
        editDialog.setContentView(viewParams);

        // Fallback wheel strings, kept only if splitting the time text below fails.
        String bedTime, riseTime, bh = "0", bm = "00", rh = "0", rm = "00";
        if (dataBean == null) {
            bedTime = "22:30";
            riseTime = "08:30";
        } else {
            // Record times are formatted as HH:mm in the Dubai zone with Locale.US, so the digits
            // are ASCII.
            bedTime = DateUtils.formatDate(dataBean.beginTime, "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
            riseTime = DateUtils.formatDate(dataBean.endTime, "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
        }

        try {
            // Splitting on ":" gives hour and minute, e.g. "22:30" gives "22" and "30".
            bh = bedTime.split(":")[0];
            bm = bedTime.split(":")[1];
            rh = riseTime.split(":")[0];
            rm = riseTime.split(":")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppCompatTextView bedDateText = viewParams.findViewById(R.id.tv_bed_date);
        AppCompatTextView riseDateText = viewParams.findViewById(R.id.tv_rise_date);

        // One style object is shared by all four wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.transparent);
        style.selectedTextColor = ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_text_2);
        style.selectedTextSize = 18;
        style.textSize = 16;
        style.textColor = ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_text_4);

        // Hour and minute wheels use these string arrays, and positions are looked up by exact
        // string, so the entries must match the two-digit HH and mm pieces above.
        List hours = Arrays.asList(requireActivity().getResources().getStringArray(doh.health.baselib.R.array.health_time_chose_string_array_2));
        List minutes = Arrays.asList(requireActivity().getResources().getStringArray(doh.health.baselib.R.array.remind_time_string_array_2));

        final WheelView bedHourWheel = viewParams.findViewById(R.id.bed_hour_wheel);
        bedHourWheel.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        bedHourWheel.setStyle(style);
        bedHourWheel.setWheelSize(3);
        bedHourWheel.setLoop(false);
        bedHourWheel.setWheelData(hours);
        int bedHourPos = hours.indexOf(bh);
        bedHourWheel.setSelection(bedHourPos);
        // Only the two hour wheels get a selection listener; it receives the hour list, the
        // matching date label and 0 for bed or 1 for rise.
        bedHourWheel.setOnWheelItemSelectedListener(new BindingItemListener(hours, bedDateText, 0));

        final WheelView bedMinWheel = viewParams.findViewById(R.id.bed_min_wheel);
        bedMinWheel.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        bedMinWheel.setStyle(style);
        bedMinWheel.setWheelSize(3);
        bedMinWheel.setLoop(false);
        bedMinWheel.setWheelData(minutes);
        int bedMinPos = minutes.indexOf(bm);
        bedMinWheel.setSelection(bedMinPos);

        final WheelView riseHourWheel = viewParams.findViewById(R.id.rise_hour_wheel);
        riseHourWheel.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        riseHourWheel.setStyle(style);
        riseHourWheel.setWheelSize(3);
        riseHourWheel.setLoop(false);
        riseHourWheel.setWheelData(hours);
        int riseHourPos = hours.indexOf(rh);
        riseHourWheel.setSelection(riseHourPos);
        riseHourWheel.setOnWheelItemSelectedListener(new BindingItemListener(hours, riseDateText, 1));

        final WheelView riseMinWheel = viewParams.findViewById(R.id.rise_min_wheel);
        riseMinWheel.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
        riseMinWheel.setStyle(style);
        riseMinWheel.setWheelSize(3);
        riseMinWheel.setLoop(false);
        riseMinWheel.setWheelData(minutes);
        int riseMinPos = minutes.indexOf(rm);
        riseMinWheel.setSelection(riseMinPos);

        AppCompatImageView close = viewParams.findViewById(doh.health.baselib.R.id.iv_close_dialog);
        // A one-element array lets the touch listener store a value between touch events while the
        // reference itself stays final.
        final float[] downY = new float[1];
        close.setOnTouchListener(new FragmentTouchListener(this, downY, 2));

        close.setOnClickListener(new SleepClickListener(this, 6));

        AppCompatTextView save = viewParams.findViewById(R.id.tv_add_sleep);
        // Everything needed to build the request is handed over, since saveSleepRecord is static
        // and keeps no state of its own.
        save.setOnClickListener(new SaveSleepClickListener(this, bedHourWheel, bedMinWheel, riseHourWheel, riseMinWheel, hours, minutes, bedDateText, riseDateText, dataBean, type));
        editDialog.show();
    }

    /**
     * Checks the wheel positions, turns them into begin and end times on the selected day, then
     * sends either an add request (no dataBean) or an update carrying the record id.
     */
    public static void saveSleepRecord(SleepFragment fragment, final WheelView bedHourWheel, final WheelView bedMinWheel, final WheelView riseHourWheel, final WheelView riseMinWheel, List hours, List minutes, final AppCompatTextView bedDateText, final AppCompatTextView riseDateText, final SleepDataBean dataBean, final int type) {
        // Wheel positions, not the displayed strings, are compared below, so the arrays must list
        // times in ascending order.
        int beginHour = bedHourWheel.getCurrentPosition();
        int beginMinute = bedMinWheel.getCurrentPosition();
        int endHour = riseHourWheel.getCurrentPosition();
        int endMinute = riseMinWheel.getCurrentPosition();

        // Rejects a bed hour position after the rise hour position, and equal hour positions
        // unless the bed minute comes first. Example: bed 3/2 and rise 3/2 are rejected; bed 3/1
        // and rise 3/2 pass.
        if (beginHour > endHour) {
            ToastUtils.show(null, fragment.getString(R.string.string_re_edit_sleep_time_tip));
        } else if (beginHour == endHour && beginMinute >= endMinute) {
            ToastUtils.show(null, fragment.getString(R.string.string_re_edit_sleep_time_tip));
        } else {
            // The displayed strings at those positions are parsed to ints when the fields are set
            // below.
            String bh = (String) hours.get(bedHourWheel.getCurrentPosition());
            String bm = (String) minutes.get(bedMinWheel.getCurrentPosition());
            String rh = (String) hours.get(riseHourWheel.getCurrentPosition());
            String rm = (String) minutes.get(riseMinWheel.getCurrentPosition());

            // Starts from the current moment in the Dubai zone; only day, hour and minute are
            // changed below.
            java.util.Calendar mCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
            int today = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            long start;
            // A bed label equal to the "today" string keeps today's date; any other label puts
            // bedtime on the day before. The Calendar is lenient, so on day 1 the value 0 rolls
            // back to the previous month's last day.
            if (TextUtils.equals(fragment.getString(doh.health.baselib.R.string.today), bedDateText.getText().toString())) {
                mCalendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(bh));
            } else {
                mCalendar.set(java.util.Calendar.DAY_OF_MONTH, today - 1);
                mCalendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(bh));
            }
            mCalendar.set(java.util.Calendar.MINUTE, Integer.parseInt(bm));
            start = mCalendar.getTimeInMillis();

            long end;
            // A "today" rise label resets the day to today; otherwise the day left by the bed step
            // is read back and kept, so rise falls on the same date as bedtime.
            if (TextUtils.equals(fragment.getString(doh.health.baselib.R.string.today), riseDateText.getText().toString())) {
                mCalendar.set(java.util.Calendar.DAY_OF_MONTH, today);
                mCalendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(rh));
            } else {
                int riseDay = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
                mCalendar.set(java.util.Calendar.DAY_OF_MONTH, riseDay);
                mCalendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(rh));
            }
            mCalendar.set(java.util.Calendar.MINUTE, Integer.parseInt(rm));
            end = mCalendar.getTimeInMillis();

            // Both times were built relative to real today; the day gap between today and the
            // selected day moves them onto the selected day.
            int offset = DateUtils.daysBetween(fragment.todayCalendar, fragment.selectedCalendar);

            SleepPresenter presenter = (SleepPresenter) fragment.mPresenter;
            // The long literal makes the product long. Example: an offset of 2 gives 172,800,000
            // ms, moving both times back two days.
            long offsetMillis = offset * 86400000L;
            // A null dataBean means the dialog was opened to add; otherwise it edits the record
            // with dataBean.id.
            if (dataBean == null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("beginTime", start - offsetMillis);
                map.put("endTime", end - offsetMillis);
                map.put("timeZone", "Asia/Dubai");
                RequestManager.execute(new AddSleepRecordCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                        presenter.requireActivity().getString(doh.health.baselib.R.string.loading)), RequestManager.getApi().addSleep(map));
            } else {
                long beginTime = start - offsetMillis;
                long endTime = end - offsetMillis;
                String recordId = dataBean.id;
                HashMap<String, Object> map = new HashMap<>();
                map.put("beginTime", beginTime);
                map.put("endTime", endTime);
                map.put("timeZone", "Asia/Dubai");
                map.put("id", recordId);
                // The update callback also receives type and the new times.
                RequestManager.execute(new UpdateSleepRecordCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                        presenter.requireActivity().getString(doh.health.baselib.R.string.loading), type, beginTime, endTime),
                        RequestManager.getApi().updateSleep(map));
            }
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void showWeeklySleep(List weeklySleepInfo) {
        if (weeklySleepInfo == null || weeklySleepInfo.isEmpty()) {
            return;
        }

        HashMap<String, Calendar> map = new HashMap<>();
        // Old marks are cleared first so the map set below fully replaces them.
        binding.calendarView.clearSchemeDate();
        for (Object o : weeklySleepInfo) {
            SportTimeDataBean2 n = (SportTimeDataBean2) o;
            String ds = n.dateTime;
            if (!TextUtils.isEmpty(ds)) {
                try {
                    int year = Integer.parseInt(ds.split("-")[0]);
                    int month = Integer.parseInt(ds.split("-")[1]);
                    int day = Integer.parseInt(ds.split("-")[2]);
                    Calendar calendar = new Calendar();
                    calendar.setYear(year);
                    calendar.setMonth(month);
                    calendar.setDay(day);
                    calendar.setSchemeColor(0xFF40DB25);
                    calendar.setScheme("");
                    // The key comes from the view's own toString of the date, and a second equal
                    // Calendar is stored as the value; two items with the same date collapse into
                    // one entry.
                    String key = calendar.toString();
                    Calendar dayCalendar = new Calendar();
                    dayCalendar.setYear(Integer.parseInt(ds.split("-")[0]));
                    dayCalendar.setMonth(Integer.parseInt(ds.split("-")[1]));
                    dayCalendar.setDay(Integer.parseInt(ds.split("-")[2]));
                    dayCalendar.setSchemeColor(0xFF40DB25);
                    dayCalendar.setScheme("");
                    map.put(key, dayCalendar);
                } catch (Exception ignored) {
                }
            }
        }
        binding.calendarView.setSchemeDate(map);
    }

    @Override
    public final void showDailySleep(List dailySleepInfo) {
        if (dailySleepInfo == null || dailySleepInfo.isEmpty()) {
            binding.noSleepRecordLayout.rootLayout.setVisibility(View.VISIBLE);
            if (sleepRecords != null && recordAdapter != null) {
                sleepRecords.clear();
                recordAdapter.setData(sleepRecords);
            }
            binding.sleepCountText.setText("(0min)");
        } else {
            // A fresh list is used so the adapter does not share the caller's list.
            sleepRecords = new ArrayList<>();
            sleepRecords.addAll(dailySleepInfo);
            totalSleepMillis = 0;
            Object scd;
            // The update clause runs after each next(), so every record's duration is added once.
            // Example: records of 28,800,000 and 1,800,000 ms sum to 30,600,000, shown as
            // formatDuration(30600).
            for (Iterator iterator = dailySleepInfo.iterator(); iterator.hasNext(); totalSleepMillis += ((SleepDataBean) scd).endTime - ((SleepDataBean) scd).beginTime) {
                scd = iterator.next();
            }

            binding.noSleepRecordLayout.rootLayout.setVisibility(View.GONE);
            binding.sleepCountText.setText("(" + DateUtils.formatDuration((int) (totalSleepMillis / 1000L)) + ")");

            if (recordAdapter != null) {
                sleepRecords.sort((a, b) -> Long.compare(a.beginTime, b.beginTime));
                recordAdapter.setData(sleepRecords);
            }
        }
    }

    @Override
    public final void showSleepDetail(SleepDataBean dataBean) {
        if (editDialog != null && editDialog.isShowing() && !requireActivity().isDestroyed()) {
            editDialog.dismiss();
        }
        if (sleepRecords == null) {
            sleepRecords = new ArrayList<>();
            sleepRecords.add(dataBean);
            recordAdapter.setData(sleepRecords);
        } else {
            // Inserting at 0 is temporary; the sort decides the final position.
            sleepRecords.add(0, dataBean);
            sleepRecords.sort((a, b) -> Long.compare(a.beginTime, b.beginTime));
            recordAdapter.setData(sleepRecords);
        }
        totalSleepMillis = 0;
        SleepDataBean scd;
        for (Iterator iterator = sleepRecords.iterator(); iterator.hasNext(); totalSleepMillis += scd.endTime - scd.beginTime) {
            scd = (SleepDataBean) iterator.next();
        }

        binding.noSleepRecordLayout.rootLayout.setVisibility(View.GONE);
        binding.sleepCountText.setText("(" + DateUtils.formatDuration((int) (totalSleepMillis / 1000L)) + ")");
        if (isSelectedToday()) {
            // Only today's total is broadcast, in seconds.
            LiveEventBus.get("EVENT_SLEEP_CHANGE").post((int) (totalSleepMillis / 1000L));
        }
        binding.calendarView.addSchemeDate(selectedCalendar);
    }

    @Override
    public final void showSleepScore(int editPosition) {
        if (recordAdapter != null && sleepRecords != null) {
            SleepDataBean data = sleepRecords.remove(editPosition);
            recordAdapter.setData(sleepRecords);
            // With no records left, the empty layout returns and the day loses its calendar mark.
            if (sleepRecords.isEmpty()) {
                binding.noSleepRecordLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.calendarView.removeSchemeDate(selectedCalendar);
            }
            totalSleepMillis -= data.endTime - data.beginTime;
            binding.sleepCountText.setText("(" + DateUtils.formatDuration((int) (totalSleepMillis / 1000L)) + ")");
            if (isSelectedToday()) {
                LiveEventBus.get("EVENT_SLEEP_CHANGE").post((int) (totalSleepMillis / 1000L));
            }
        }

    }

    @Override
    public final void showSleepRange(int editPosition, long beginTime, long endTime) {
        if (editDialog != null && editDialog.isShowing() && !requireActivity().isDestroyed()) {
            editDialog.dismiss();
        }
        SleepDataBean data = sleepRecords.get(editPosition);
        data.beginTime = beginTime;
        data.endTime = endTime;
        sleepRecords.sort((a, b) -> Long.compare(a.beginTime, b.beginTime));
        recordAdapter.setData(sleepRecords);
        totalSleepMillis = 0;
        SleepDataBean record;
        for (Iterator iterator = sleepRecords.iterator(); iterator.hasNext(); totalSleepMillis += record.endTime - record.beginTime) {
            record = (SleepDataBean) iterator.next();
        }
        binding.noSleepRecordLayout.rootLayout.setVisibility(View.GONE);
        binding.sleepCountText.setText("(" + DateUtils.formatDuration((int) (totalSleepMillis / 1000L)) + ")");
        if (isSelectedToday()) {
            LiveEventBus.get("EVENT_SLEEP_CHANGE").post((int) (totalSleepMillis / 1000L));
        }
    }

    @Override
    public final boolean onCalendarIntercept(Calendar calendar) {
        // Returning false lets every date be selected.
        return false;
    }

    @Override
    public final void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * 日历选择回调
     *
     * @param calendar   calendar
     * @param isFramWork isClick
     */
    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isFramWork) {
        if (calendar != null) {
            if (isFramWork) {
                // todayText is disabled when today itself is selected and enabled on any other
                // day.
                if (calendar.isCurrentDay()) {
                    disableAddButton();
                } else {
                    enableAddButton();
                }
                selectedCalendar = calendar;
                loadDaySleep();
                binding.calendarView.update();
            }
        }
    }

    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public final void onYearChange(int year) {
        // Any year change enables todayText; onMonthChange, which also runs on month moves, resets
        // it for the current month.
        enableAddButton();
    }

    /**
     * 月份改变回调
     *
     * @param year        年
     * @param monthOfYear 月
     */
    @Override
    public final void onMonthChange(int year, int monthOfYear) {
        // Only the current month of the current year disables todayText.
        if (monthOfYear == todayCalendar.getMonth() && year == todayCalendar.getYear()) {
            disableAddButton();
        } else {
            enableAddButton();
        }
        // A new object is used so the view's own calendar stays untouched. The day is today in the
        // current month, else kept from the earlier selection, capped to the new month's length,
        // and its list is reloaded.
        java.util.Calendar monthCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        monthCalendar.set(year, monthOfYear - 1, 1);
        Calendar newCalendar = new Calendar();
        newCalendar.setYear(year);
        newCalendar.setMonth(monthOfYear);
        newCalendar.setDay(monthOfYear == todayCalendar.getMonth() && year == todayCalendar.getYear() ? todayCalendar.getDay()
                : Math.min(selectedCalendar.getDay(), monthCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        selectedCalendar = newCalendar;
        // The day list, header and month marks all read the new selectedCalendar, so it is
        // assigned before these calls.
        loadDaySleep();
        updateMonthHeader();
        loadMonthSleep();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            binding.bottomLayout.tvRecord.setTextColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_746CF6));
            binding.bottomLayout.ivRecord.setImageResource(doh.health.baselib.R.mipmap.ic_sleep_record);
            binding.bottomLayout.tvStatistic.setTextColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.color_text_4));
            binding.bottomLayout.ivStatistic.setImageResource(doh.health.baselib.R.mipmap.ic_default_statistic);
        }
    }

    //update 月份标题
    public final void updateMonthHeader() {
        // Bounds come from the range set on the calendar view in initData.
        Calendar minCalendar = binding.calendarView.getMinRangeCalendar();
        Calendar maxCalendar = binding.calendarView.getMaxRangeCalendar();

        Calendar curCalendar = selectedCalendar;
        // The left arrow hides at or before the minimum month, e.g. year 2014 month 1 against a
        // 2014/1 minimum.
        if (curCalendar.getYear() < minCalendar.getYear()
                || (curCalendar.getYear() == minCalendar.getYear() && curCalendar.getMonth() <= minCalendar.getMonth())) {
            binding.leftButton.setVisibility(View.INVISIBLE);
        } else {
            binding.leftButton.setVisibility(View.VISIBLE);
        }

        // The right arrow hides at or after the maximum month, so the current month shows no
        // forward arrow.
        if (curCalendar.getYear() > maxCalendar.getYear()
                || (curCalendar.getYear() == maxCalendar.getYear() && curCalendar.getMonth() >= maxCalendar.getMonth())) {
            binding.rightButton.setVisibility(View.INVISIBLE);
        } else {
            binding.rightButton.setVisibility(View.VISIBLE);
        }
        // The month name comes from monthNames at month minus one, formatted with the year.
        binding.currentMonthText.setText(ResourceUtils.getString(doh.health.baselib.R.string.month_year_format, monthNames.get(curCalendar.getMonth() - 1), curCalendar.getYear()));
    }

}
