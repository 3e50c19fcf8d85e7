/*
 * Runs the water-intake screen: a daily total against a target with a progress widget and percent
 * label, a collapsible calendar for picking a day, a row of quick-amount tiles, and the list of
 * the picked day's drinking records. initData seeds the total and target from the bundle or
 * AppCache, wires the adapters and calendar listeners, then fires the day, month and config
 * requests; results come back through the view-contract methods (showDailyIntakes,
 * showWeeklyIntakes, showConfig, showItemDetail, showIntakeRecord, showItemUpdate). selectedDate
 * is the shared anchor: every day and month query and every new record timestamp is built from it,
 * with day bounds computed in the Asia/Dubai zone. recordList backs the record adapter and is kept
 * sorted by time, while the displayed total text is read back and adjusted after each add, edit or
 * delete of a record on today's date.
 */
package doh.health.healthmodule.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.TimePickerDialog;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.beans.WaterIntakeDataBean;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.beans.WaterIntakeQuickBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.dialog.ALHealthDataSetDialog;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.baselib.ui.widget.MyItemDecoration2;
import doh.health.baselib.ui.widget.ShadowDrawable;
import doh.health.healthmodule.databinding.FragmentWaterIntakeBinding;
import doh.health.healthmodule.ui.adpter.WaterIntakeQuickAdapter;
import doh.health.healthmodule.ui.adpter.WaterIntakeRecordAdapter;
import doh.health.healthmodule.ui.mvp.contact.WaterInTakeContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import storage.AppCache;
import network.RequestManager;
import presenter.DayDataCallback;
import presenter.InitCallback;
import presenter.MonthDataCallback;
import presenter.ReviseRecordCallback;
import presenter.SaveConfigCallback;
import presenter.WaterIntakePresenter;
import locale.LayoutDirectionUtil;
import utils.DateUtils;
import utils.DensityUtil;
import utils.ResourceUtils;

/**
 * Serves as the view for WaterIntakePresenter and as the calendar's select, year, month and
 * intercept listener; onCalendarIntercept flags days after today.
 */
public class WaterInTakeFragment extends ALBaseFragment implements WaterInTakeContact.IWaterInTakeView, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {
    /**
     * Prefill for the new-record dialog when no quick amounts have been loaded yet.
     */
    public static final int DEFAULT_VALUE = 0;
    public FragmentWaterIntakeBinding binding;
    /**
     * Copy of the configured quick amounts taken in showConfig; showRecordDialog reads its first
     * entry as the default for a new record.
     */
    public final ArrayList amountList = new ArrayList();
    /**
     * Built once in initData from the device clock and never mutated; isToday,
     * onCalendarIntercept, onMonthChange and the quick-add day offset all compare against it.
     */
    public Calendar today;
    /**
     * The day whose records are shown and whose bounds the queries use; onCalendarSelect replaces
     * it with the clicked object, while onMonthChange mutates its year and month in place and
     * keeps its day.
     */
    public Calendar selectedDate;
    public WaterIntakeQuickAdapter quickAdapter;
    public WaterIntakeRecordAdapter recordAdapter;
    public TextView titleView;
    /**
     * Records of the selected day, sorted ascending by time after every change; adapter positions
     * passed to showIntakeRecord index into this list.
     */
    public ArrayList recordList = new ArrayList();
    /**
     * Last config handed to showConfig; saveQuickSetting rewrites its amountList and saveSuccess
     * broadcasts it.
     */
    public WaterIntakeConfigBean config;
    /**
     * Only used to seed the display in initData; after that the running total lives in the
     * tvWaterIntakeData text and is parsed back from there.
     */
    public int currentAmount;
    /**
     * Denominator for the percent label; each percent computation checks it against zero first.
     */
    public int dailyTarget;
    public List monthNames;
    /**
     * Quick tiles shown in rvQuick: one bean per configured amount, plus a trailing add tile when
     * there are exactly three amounts.
     */
    public ArrayList quickList;
    /**
     * The dialog most recently opened by showRecordDialog; the add and edit success callbacks
     * dismiss it.
     */
    public ALHealthDataSetDialog recordDialog;
    /**
     * Created and registered once; the null check stops a repeated initData from adding a second
     * observer on the same event key.
     */
    public HabitEventObserver configObserver;

    @Override
    public final BasePresenter createPresenter() {
        return new WaterIntakePresenter();
    }

    @Override
    public final int onCreateView() {
        return doh.health.healthmodule.R.layout.fragment_water_intake;
    }

    /**
     * Same color as the calendar panel background set in initView.
     */
    @Override
    public final int statusBarLightColor() {
        return R.color.color_e9f9ff;
    }

    @Override
    public final View createContentView() {
        // Every other method dereferences binding, so the fragment's views are usable only after
        // this assignment.
        return (binding = FragmentWaterIntakeBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public final void initView() {
        super.initView();
        // Paints the calendar panel with the page background color and a black_30 shadow color,
        // passing 5 dp as the last size argument.
        ShadowDrawable.setShadowDrawable(binding.calendarLayout, ContextCompat.getColor(requireActivity(), R.color.color_e9f9ff), 0, ContextCompat.getColor(requireActivity(), R.color.black_30), 0, 0, DensityUtil.dp2px(5));
    }

    @Override
    public final void initData() {
        // Bundle values win over the cached ones; without them the total falls back to cached
        // waterValue (default 0) and the target to waterTarget (default 2000).
        BaseBundle bundle = getBundle();
        if (bundle != null && bundle.containsKey("value")) {
            this.currentAmount = bundle.getInt("value");
        } else {
            this.currentAmount = AppCache.FeatureFlags.getInt("waterValue", 0);
        }
        if (bundle != null && bundle.containsKey("target")) {
            this.dailyTarget = bundle.getInt("target");
        } else {
            this.dailyTarget = AppCache.FeatureFlags.getInt("waterTarget", 2000);
        }

        binding.tvWaterIntakeData.setText(String.valueOf(currentAmount));
        binding.tvWaterIntakeData2.setText("/" + dailyTarget);
        binding.wpWaterIntake.setCurrentProgress(currentAmount);
        binding.wpWaterIntake.setMaxProgress(dailyTarget);
        // The reached state needs a nonzero total, so an empty day with target 0 does not animate.
        // For example 1500 of 2000 takes the else branch and shows 75%, while 2500 of 2000 plays
        // the animation and shows 125%; a total of 300 with target 0 shows 100%, and with both at
        // 0 the percent text is left unchanged.
        if (currentAmount >= dailyTarget && currentAmount != 0) {
            playReachedAnimation();
            if (dailyTarget != 0) {
                binding.tvPercent.setText(currentAmount * 100 / dailyTarget + "%");
            } else {
                binding.tvPercent.setText("100%");
            }
        } else {
            resetProgressAnimation();
            if (dailyTarget != 0) {
                binding.tvPercent.setText(currentAmount * 100 / dailyTarget + "%");
            }
        }

        // Indexed by month minus one in updateMonthTitle and onCalendarSelect, so the array needs
        // an entry for each of the twelve months.
        monthNames = Arrays.asList(ResourceUtils.getStringArray(R.array.bs_month_string_array));

        // Tapping the action-bar subtitle toggles the calendar panel: opening swaps in the up
        // arrow, closing goes through hideQuickPanel, which restores the drop-down arrow.
        titleView = binding.actionBar.findViewById(R.id.actionbar_subtitle_center);
        if (titleView != null) {
            titleView.setOnClickListener(v -> {
                if (binding.calendarLayout.getVisibility() == View.GONE) {
                    binding.calendarLayout.setVisibility(View.VISIBLE);
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_up), null);
                    titleView.setCompoundDrawablePadding(DensityUtil.dp2px(2));
                } else {
                    hideQuickPanel();
                }
            });
        }

        // Quick-tile clicks are routed through HabitItemClickListener, which is given this
        // fragment; handleQuickItemClick is the fragment's handler for a tapped quick bean.
        quickAdapter = new WaterIntakeQuickAdapter(requireActivity());
        binding.rvQuick.setAdapter(quickAdapter);
        binding.rvQuick.addItemDecoration(new MyItemDecoration2(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0));
        quickAdapter.setOnItemClickListener(new HabitItemClickListener(this));

        // Record rows use a vertical list with a 12 dp decoration; taps go through
        // RecordItemClickListener, which is also given this fragment.
        recordAdapter = new WaterIntakeRecordAdapter(requireActivity());
        binding.rvWaterIntakeRecord.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rvWaterIntakeRecord.setAdapter(recordAdapter);
        binding.rvWaterIntakeRecord.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12), 0, 0, 0, 0));
        recordAdapter.setOnItemClickListener(new RecordItemClickListener(this));

        // The close icon hides the panel directly instead of going through hideQuickPanel.
        binding.ivCloseCalendar.setOnClickListener(v -> binding.calendarLayout.setVisibility(View.GONE));

        // java.util.Calendar months are 0-based, so one is added to match the 1-based months of
        // the calendar view's Calendar.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int curYear = calendar.get(java.util.Calendar.YEAR);
        int curMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int curDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        (this.today = new Calendar()).setYear(curYear);
        this.today.setMonth(curMonth);
        this.today.setDay(curDay);
        (this.selectedDate = new Calendar()).setYear(curYear);
        this.selectedDate.setMonth(curMonth);
        this.selectedDate.setDay(curDay);
        this.selectedDate.setCurrentDay(true);
        // The range ends at the current month; days after today within that month are still
        // reachable in the grid and are handled by onCalendarIntercept.
        binding.calendarView.setRange(2014, 1, 1, curYear, curMonth, -1);
        binding.ivLeft.setOnClickListener(v -> binding.calendarView.scrollToPre(true));
        binding.ivRight.setOnClickListener(v -> binding.calendarView.scrollToNext(true));
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnCalendarInterceptListener(this);
        // selectedDate already holds today here, so the two requests below load today's records
        // and the current month's marks.
        binding.calendarView.scrollToCurrent();
        requestDayData();
        requestMonthData();
        updateMonthTitle();
        binding.tvToday.setOnClickListener(v -> {
            hideQuickPanel();
            binding.calendarView.scrollToCurrent();
        });

        binding.bottomLayout.tvRecord.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_3bb9ff));
        binding.bottomLayout.ivRecord.setImageResource(R.mipmap.ic_water_intake_record);
        binding.bottomLayout.tvStatistic.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_4));
        binding.bottomLayout.ivStatistic.setImageResource(R.mipmap.ic_default_statistic);
        // The statistics tab opens the statistics screen by its screen path; the record tab is
        // this screen and is styled as selected just above.
        binding.bottomLayout.statisticLayout.setOnClickListener(v -> new MNavigator.FragmentBuilder(requireActivity()).setScreenPath("al://app/health/WaterStatisticFragment").build().go());
        // A null bean with position -1 tells showRecordDialog to build an add-record dialog rather
        // than an edit.
        binding.bottomLayout.tvAdd.setOnClickListener(v -> showRecordDialog(null, -1));

        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Loads the quick-amount configuration with an empty parameter map; the reply is handled
        // by InitCallback.
        WaterIntakePresenter presenter = (WaterIntakePresenter) mPresenter;
        HashMap map = new HashMap<>();
        RequestManager.subscribe(new InitCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true, presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getWaterIntakeConfig(map));

        if (configObserver == null) {
            configObserver = new HabitEventObserver(this, 1);
            // 监听饮水数据变化
            LiveEventBus.get("EVENT_WATER_INTAKE_CONFIG_CHANGE").observe(requireActivity(), configObserver);
        }
    }

    @Override
    public final void onMenuImageView0Click() {
        new MNavigator.FragmentBuilder(requireActivity()).setScreenPath("al://app/health/WaterIntakeSettingFragment").build().go();
    }

    /**
     * Turns the jump-to-today button blue and clickable; called when the shown day or month is not
     * today's.
     */
    public final void enableAddButton() {
        binding.tvToday.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_3bb9ff));
        binding.tvToday.setBackgroundResource(R.drawable.shape_radius_20dp_color_3bb9ff_15);
        binding.tvToday.setClickable(true);
        binding.tvToday.setEnabled(true);
    }

    /**
     * Greys out the jump-to-today button and makes it unclickable while today, or today's month,
     * is already shown.
     */
    public final void disableAddButton() {
        binding.tvToday.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_5));
        binding.tvToday.setBackgroundResource(R.drawable.shape_radius_20dp_color_black_5);
        binding.tvToday.setClickable(false);
        binding.tvToday.setEnabled(false);
    }

    // 查询选中日期当天的饮水记录（迪拜时区）
    public final void requestDayData() {
        // Builds the selected day's bounds in Asia/Dubai: midnight at 00:00:00.000 through
        // 23:59:59.999, so endTime minus startTime is always 86,399,999 ms.
        java.util.Calendar dubaiDate = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        dubaiDate.set(java.util.Calendar.YEAR, selectedDate.getYear());
        // selectedDate months are 1-based and java.util.Calendar months are 0-based, hence the
        // minus one.
        dubaiDate.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        dubaiDate.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
        dubaiDate.set(java.util.Calendar.HOUR_OF_DAY, 0);
        dubaiDate.set(java.util.Calendar.MINUTE, 0);
        dubaiDate.set(java.util.Calendar.SECOND, 0);
        dubaiDate.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = dubaiDate.getTimeInMillis();
        dubaiDate.set(java.util.Calendar.HOUR_OF_DAY, 23);
        dubaiDate.set(java.util.Calendar.MINUTE, 59);
        dubaiDate.set(java.util.Calendar.SECOND, 59);
        dubaiDate.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = dubaiDate.getTimeInMillis();
        WaterIntakePresenter presenter = (WaterIntakePresenter) mPresenter;
        HashMap map = new HashMap<>();
        // The zone ID is sent with the bounds so the server can read them in the same zone; the
        // reply goes to DayDataCallback.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        RequestManager.subscribe(new DayDataCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false, presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getWaterIntakeData(map));
    }

    // 查询选中月份的饮水记录（迪拜时区）
    public final void requestMonthData() {
        // Same pattern as requestDayData but spanning the whole month of selectedDate, from day 1
        // at midnight to the last day at 23:59:59.999.
        java.util.Calendar dubaiDate = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
        dubaiDate.set(java.util.Calendar.YEAR, selectedDate.getYear());
        dubaiDate.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
        dubaiDate.set(java.util.Calendar.DAY_OF_MONTH, 1);
        dubaiDate.set(java.util.Calendar.HOUR_OF_DAY, 0);
        dubaiDate.set(java.util.Calendar.MINUTE, 0);
        dubaiDate.set(java.util.Calendar.SECOND, 0);
        dubaiDate.set(java.util.Calendar.MILLISECOND, 0);
        long startTime = dubaiDate.getTimeInMillis();
        // getActualMaximum is taken after year and month are set, so it yields 28 to 31; a 30-day
        // month spans 30 × 86,400,000 − 1 ms.
        dubaiDate.set(java.util.Calendar.DAY_OF_MONTH, dubaiDate.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        dubaiDate.set(java.util.Calendar.HOUR_OF_DAY, 23);
        dubaiDate.set(java.util.Calendar.MINUTE, 59);
        dubaiDate.set(java.util.Calendar.SECOND, 59);
        dubaiDate.set(java.util.Calendar.MILLISECOND, 999);
        long endTime = dubaiDate.getTimeInMillis();
        WaterIntakePresenter presenter = (WaterIntakePresenter) mPresenter;
        HashMap map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        // Uses the same getWaterIntakeData endpoint as the day query; only the range and the
        // MonthDataCallback handler differ.
        RequestManager.subscribe(new MonthDataCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false, presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getWaterIntakeData(map));
    }

    /**
     * Refreshes the month arrows, the month label and the action-bar subtitle from selectedDate.
     */
    public final void updateMonthTitle() {
        Calendar minRangeCalendar = binding.calendarView.getMinRangeCalendar();
        Calendar maxRangeCalendar = binding.calendarView.getMaxRangeCalendar();
        Calendar current = selectedDate;

        // The left arrow shows only when selectedDate's month is after the range's first month, so
        // it is hidden while that first month is shown.
        if (current.getYear() > minRangeCalendar.getYear() || (current.getYear() == minRangeCalendar.getYear() && current.getMonth() > minRangeCalendar.getMonth())) {
            binding.ivLeft.setVisibility(View.VISIBLE);
        } else {
            binding.ivLeft.setVisibility(View.INVISIBLE);
        }

        // The right arrow hides at or past the range's last month, which is the current month, so
        // it never leads into future months.
        if (current.getYear() > maxRangeCalendar.getYear() || (current.getYear() == maxRangeCalendar.getYear() && current.getMonth() >= maxRangeCalendar.getMonth())) {
            binding.ivRight.setVisibility(View.INVISIBLE);
        } else {
            binding.ivRight.setVisibility(View.VISIBLE);
        }

        // The month label formats the month name and year; the subtitle reads today's string or
        // the month name plus day with the year.
        binding.tvCurrentMonth.setText(ResourceUtils.formatString(R.string.month_year_format, monthNames.get(current.getMonth() - 1), current.getYear()));
        TextView subtitle = binding.actionBar.findViewById(R.id.actionbar_subtitle_center);
        if (isToday()) {
            subtitle.setText(getString(R.string.today));
        } else {
            subtitle.setText(ResourceUtils.formatString(R.string.month_year_format, monthNames.get(current.getMonth() - 1) + " " + current.getDay(), current.getYear()));
        }
    }

    /**
     * Compares year, month and day field by field, ignoring the isCurrentDay flag set on the
     * calendar object.
     */
    public final boolean isToday() {
        return selectedDate.getDay() == today.getDay() && selectedDate.getMonth() == today.getMonth() && selectedDate.getYear() == today.getYear();
    }

    /**
     * Collapses the calendar panel and restores the drop-down arrow; when the panel is already
     * hidden it does nothing, so callers can invoke it freely.
     */
    public final void hideQuickPanel() {
        if (binding.calendarLayout.getVisibility() == View.VISIBLE) {
            binding.calendarLayout.setVisibility(View.GONE);
            if (titleView != null) {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_drop_down), null);
                titleView.setCompoundDrawablePadding(DensityUtil.dp2px(2));
            }
        }
    }

    /**
     * Runs only when the badge is hidden, so repeated updates above the target do not replay it.
     * The badge moves 90 dp sideways (mirrored to -90 in right-to-left layouts) and 120 dp up
     * while shrinking to half size, with four independent 2000 ms animators started together.
     */
    public final void playReachedAnimation() {
        if (binding.ivComplete2.getVisibility() == View.GONE) {
            binding.ivComplete2.setVisibility(View.VISIBLE);

// X轴移动
            ObjectAnimator translationX;
            if (LayoutDirectionUtil.isRtl()) {
                translationX = ObjectAnimator.ofFloat(binding.ivComplete2, "translationX", DensityUtil.dp2px(-90));
            } else {
                translationX = ObjectAnimator.ofFloat(binding.ivComplete2, "translationX", DensityUtil.dp2px(90));
            }

// Y轴移动
            ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.ivComplete2, "translationY", DensityUtil.dp2px(-120));

            translationX.setDuration(2000);
            translationY.setDuration(2000);
// X轴缩放
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ivComplete2, "scaleX", 1f, 0.5f);
// Y轴缩放
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ivComplete2, "scaleY", 1f, 0.5f);

            scaleX.setDuration(2000);
            scaleY.setDuration(2000);

            translationX.start();
            translationY.start();
            scaleX.start();
            scaleY.start();
        }

    }

    /**
     * The badge is hidden before animating, so this animation is not seen; it returns translation
     * to dp2px(0) and scale to 1 so the next playReachedAnimation starts from the original spot.
     */
    public final void resetProgressAnimation() {
        if (binding.ivComplete2.getVisibility() == View.VISIBLE) {
            binding.ivComplete2.setVisibility(View.GONE);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(binding.ivComplete2, "translationX", DensityUtil.dp2px(0));
            ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.ivComplete2, "translationY", DensityUtil.dp2px(0));

            translationX.setDuration(2000);
            translationY.setDuration(2000);
// X轴缩放
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ivComplete2, "scaleX", 0.5f, 1f);
// Y轴缩放
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ivComplete2, "scaleY", 0.5f, 1f);

            scaleX.setDuration(2000);
            scaleY.setDuration(2000);

            translationX.start();
            translationY.start();
            scaleX.start();
            scaleY.start();
        }
    }

    @Override
    public final boolean onCalendarIntercept(Calendar calendar) {
        // Returns true only when both calendars are non-null and the candidate day is later than
        // today.
        return calendar != null && today != null && today.compareTo(calendar) < 0;
    }

    @Override
    public final void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only user clicks count; selections with isClick false, such as those from
        // scrollToCurrent, leave selectedDate and the records alone.
        if (calendar != null && isClick) {
            // The clicked calendar object itself becomes selectedDate, and only the day's records
            // are reloaded since the month marks stay valid.
            selectedDate = calendar;
            requestDayData();
            // Picking today disables the jump-to-today button because it would do nothing; any
            // other day enables it and shows the month name and day in the subtitle.
            if (calendar.isCurrentDay()) {
                disableAddButton();
                TextView subtitle = binding.actionBar.findViewById(R.id.actionbar_subtitle_center);
                subtitle.setText(R.string.today);
            } else {
                TextView subtitle = binding.actionBar.findViewById(R.id.actionbar_subtitle_center);
                subtitle.setText(ResourceUtils.formatString(R.string.month_year_format, monthNames.get(calendar.getMonth() - 1) + " " + calendar.getDay(), calendar.getYear()));
                enableAddButton();
            }
            // Redraws the grid for the new selection, then collapses the panel so the records come
            // into view.
            binding.calendarView.update();
            hideQuickPanel();
        }
    }

    // 在日历上标记有饮水记录的日期
    @Override
    public final void showWeeklyIntakes(List data) {
        // An empty or null list keeps the existing marks; otherwise the marks are cleared and
        // rebuilt from the entries.
        if (data != null && !data.isEmpty()) {
            HashMap<String, Calendar> map = new HashMap<>();
            binding.calendarView.clearSchemeDate();
            // Each dateTime is split on '-' into year, month and day; an entry that fails to parse
            // is skipped by the catch and the rest still get marked.
            for (WaterIntakeDataBean entry : (List<WaterIntakeDataBean>) data) {
                String dateTime = entry.dateTime;
                if (!TextUtils.isEmpty(dateTime)) {
                    try {
                        int y = Integer.parseInt(dateTime.split("-")[0]);
                        int m = Integer.parseInt(dateTime.split("-")[1]);
                        int d = Integer.parseInt(dateTime.split("-")[2]);
                        Calendar calendar = new Calendar();
                        calendar.setYear(y);
                        calendar.setMonth(m);
                        calendar.setDay(d);
                        calendar.setSchemeColor(0xFF40DB25);//如果单独标记颜色、则会使用这个颜色
                        calendar.setScheme("");
                        // The map is keyed by the calendar's string form, so two entries for the
                        // same day collapse into one mark.
                        String key = calendar.toString();

                        y = Integer.parseInt(dateTime.split("-")[0]);
                        m = Integer.parseInt(dateTime.split("-")[1]);
                        d = Integer.parseInt(dateTime.split("-")[2]);
                        calendar = new Calendar();
                        calendar.setYear(y);
                        calendar.setMonth(m);
                        calendar.setDay(d);
                        calendar.setSchemeColor(0xFF40DB25);//如果单独标记颜色、则会使用这个颜色
                        calendar.setScheme("");
                        map.put(key, calendar);
                    } catch (Exception ignore) {

                    }
                }
            }
            // setSchemeDate receives the fully built map, so the marks are replaced in one call.
            binding.calendarView.setSchemeDate(map);
        }
    }

    // 处理 item 点击
    public void handleQuickItemClick(WaterIntakeQuickBean bean) {
        // Closes the calendar panel first so the record list is visible while the record is added
        // or the dialog is shown.
        hideQuickPanel();

        // The add tile built in showConfig sets no value, so a zero value means the add tile and
        // anything else is a real quick amount.
        if (bean.value != 0) { // 点击快速响应
            // 天数差 = 今天的时间 - 选择的时间
            long timeInMillis = System.currentTimeMillis();
            // The record keeps the current clock time but moves back whole days to the selected
            // date; with an offset of 2 the timestamp moves back 172,800,000 ms.
            int dayData = DateUtils.getDayOffset(today, selectedDate);
            ((WaterIntakePresenter) mPresenter).addRecord(bean.value, timeInMillis - dayData * 24 * 60 * 60 * 1000L);
        } else { // 点击十字添加项
            // A one-element array lets the toggle lambda flip the flag and the OK handler read it.
            boolean[] setAsQuick = new boolean[]{false};

            ALHealthDataSetDialog dialog = new ALHealthDataSetDialog(requireActivity());
            // Prefills 200 ml; a maximum length of 3 caps input at 999.
            dialog.setDefaultData("200", false);
            dialog.setDataUnit("ml");
            dialog.setDataUnit("ml");
            dialog.setMaxLength(3);
            dialog.getTitleView2().setText(doh.health.healthmodule.R.string.set_as_quick);
            dialog.getTitleView2().setVisibility(View.VISIBLE);
            dialog.getStatusView().setVisibility(View.VISIBLE);
            // Each tap flips the set-as-quick flag and mirrors it in the view's selected state.
            dialog.getStatusView().setOnClickListener(v -> {
                setAsQuick[0] = !setAsQuick[0];
                dialog.getStatusView().setSelected(setAsQuick[0]);
            });

            dialog.setEnableColorAndBg(R.color.color_3bb9ff, R.drawable.shape_radius_3dp_3bb9ff);

            // OK hands the dialog and the flag to saveQuickSetting, which also dismisses the
            // dialog.
            dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                saveQuickSetting(dialog, setAsQuick);
            });
            dialog.show();
        }

    }

    // 保存快速设置
    private void saveQuickSetting(ALHealthDataSetDialog dialog, boolean[] setAsQuick) {
        // The last tile is taken to be the add tile: it is removed, given the entered amount, and
        // put back at the front when set-as-quick is on, else at the end. With tiles 150, 250, 350
        // and add plus an entry of 300, the flag gives 300, 150, 250, 350 and no flag gives 150,
        // 250, 350, 300.
        if (quickList != null) {
            WaterIntakeQuickBean addQuickItem = (WaterIntakeQuickBean) quickList.remove(quickList.size() - 1);
            addQuickItem.value = dialog.getData();
            if (setAsQuick[0]) {
                quickList.add(0, addQuickItem);
                quickAdapter.setData(quickList);
            } else {
                quickList.add(addQuickItem);
                quickAdapter.setData(quickList);
            }
            if (config != null && config.amountList != null) {
                if (quickList != null) {
                    // config.amountList is rebuilt from every tile's value in display order, so
                    // the saved list matches what is shown; the fragment's own amountList copy is
                    // left as is until showConfig runs again.
                    config.amountList.clear();
                    for (WaterIntakeQuickBean bean : (ArrayList<WaterIntakeQuickBean>) quickList) {
                        config.amountList.add(bean.value);
                    }
                    WaterIntakePresenter presenter = (WaterIntakePresenter) mPresenter;
                    HashMap map = new HashMap<>();
                    // The full config is resent with the new amounts; unlike the record queries,
                    // the zone here is the device default.
                    map.put("remindStatus", config.remindStatus);
                    map.put("remindInterVal", config.remindInterVal);
                    map.put("remindBegin", config.remindBegin);
                    map.put("remindEnd", config.remindEnd);
                    map.put("timeZone", TimeZone.getDefault().getID());
                    map.put("amountList", config.amountList);
                    map.put("dailySetting", config.dailySetting);
                    RequestManager.subscribe(new SaveConfigCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true, presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().saveWaterIntakeConfig(map));
                }
            }
        }
        // Dismisses in every case, including when quickList has not loaded and nothing is saved.
        dialog.dismiss();
    }

    @Override
    public final void showDailyIntakes(List data) {
        // Skips the update when the host activity is destroyed or the fragment is detached,
        // because the reply can arrive after the screen is gone.
        if (!requireActivity().isDestroyed() && isAdded()) {
            // With no data the empty view shows and the existing list is cleared in place, giving
            // a count text of 0 times.
            if (data == null || data.isEmpty()) {
                binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
                if (recordList != null && recordAdapter != null) {
                    recordList.clear();
                    recordAdapter.setData(recordList);
                }
                binding.tvWaterIntakeCount.setText("(0 " + getString(doh.health.healthmodule.R.string.time) + ")");
            } else {
                // Only the first element's record list is read; the count is its size, or 0 when
                // it is null or empty.
                int dailyAmount = ((WaterIntakeDataBean) data.get(0)).list != null && !((WaterIntakeDataBean) data.get(0)).list.isEmpty() ? ((WaterIntakeDataBean) data.get(0)).list.size() : 0;
                // A fresh list replaces recordList here, unlike the empty branch, which clears the
                // list in place.
                recordList = new ArrayList<>();
                if (((WaterIntakeDataBean) data.get(0)).list != null && !((WaterIntakeDataBean) data.get(0)).list.isEmpty()) {
                    recordList.addAll(((WaterIntakeDataBean) data.get(0)).list);
                }
                binding.noDataLayout.rootLayout.setVisibility(View.GONE);
                // More than one record selects the plural string, so 0 and 1 both use the
                // singular.
                if (dailyAmount > 1) {
                    binding.tvWaterIntakeCount.setText(new StringBuilder("(").append(dailyAmount).append(" ").append(getString(doh.health.healthmodule.R.string.times)).append(")").toString());
                } else {
                    binding.tvWaterIntakeCount.setText(new StringBuilder("(").append(dailyAmount).append(" ").append(getString(doh.health.healthmodule.R.string.time)).append(")").toString());
                }
                if (recordAdapter != null) {
                    // Sorted ascending by time so positions match the order later used for edits.
                    recordList.sort((a, b) -> Long.compare(((WaterIntakeItemDataBean) a).time, ((WaterIntakeItemDataBean) b).time));

                    recordAdapter.setData(recordList);
                }
                // Marks the selected day on the calendar once records for it have arrived; the
                // displayed total is not recomputed here.
                binding.calendarView.addSchemeDate(selectedDate);
            }
        }
    }

    @Override
    public final void showConfig(WaterIntakeConfigBean bean) {
        // The bean is stored as is, so config.amountList is the server list itself while the
        // amountList field is a separate copy.
        config = bean;
        // With a null server list the previous amounts are kept and the tiles are rebuilt from
        // them.
        if (bean.amountList != null) {
            amountList.clear();
            amountList.addAll(bean.amountList);
        }
        this.quickList = new ArrayList();
        if (amountList != null) {
            for (Integer value : (ArrayList<Integer>) amountList) {
                WaterIntakeQuickBean quickBean = new WaterIntakeQuickBean();
                quickBean.quick = true;
                quickBean.value = value;
                this.quickList.add(quickBean);
            }
        }
        // The add tile is appended only when there are exactly three amounts; with four,
        // saveQuickSetting's remove-last would take a real quick amount.
        if (quickList != null && quickList.size() == 3) {
            WaterIntakeQuickBean quickBean = new WaterIntakeQuickBean();
            quickBean.quick = false;
            quickBean.desc = getString(R.string.add_quick_record);
            quickList.add(quickBean);
        }
        quickAdapter.setData(quickList);
    }

    // 保存配置成功
    @Override
    public final void saveSuccess() {
        // Broadcasts the saved config on the event key that this fragment's own configObserver
        // also watches.
        LiveEventBus.get("EVENT_WATER_INTAKE_CONFIG_CHANGE").post(config);
    }

    // 修改记录成功
    @Override
    public final void showIntakeRecord(int position, int amount, long time) {
        // The edit dialog stays open until the server confirms, and it is closed here on success.
        if (recordDialog != null && recordDialog.isShowing() && !requireActivity().isDestroyed()) {
            recordDialog.dismiss();
        }
        // position is the adapter index passed through ReviseRecordCallback, so recordList must be
        // in the same order as when the dialog opened.
        WaterIntakeItemDataBean itemData = ((WaterIntakeItemDataBean) recordList.get(position));
        if (isToday()) {
            // For today the new total is the shown total minus the old amount plus the new: 1200 −
            // 250 + 400 = 1350, which posts a change of +150 and shows 67% of 2000 because integer
            // division truncates 67.5.
            int originAmount = Integer.parseInt(binding.tvWaterIntakeData.getText().toString());
            binding.tvWaterIntakeData.setText(String.valueOf(originAmount - itemData.amount + amount));
            binding.wpWaterIntake.setCurrentProgress(originAmount - itemData.amount + amount);
            LiveEventBus.get("EVENT_WATER_INTAKE_CHANGE").post(amount - itemData.amount);
            if (originAmount + amount - itemData.amount >= dailyTarget && originAmount + amount - itemData.amount != 0) {
                playReachedAnimation();
                if (dailyTarget != 0) {
                    binding.tvPercent.setText((originAmount + amount - itemData.amount) * 100 / dailyTarget + "%");
                } else {
                    binding.tvPercent.setText("100%");
                }
            } else {
                resetProgressAnimation();
                if (dailyTarget != 0) {
                    binding.tvPercent.setText((originAmount + amount - itemData.amount) * 100 / dailyTarget + "%");
                }
            }

        }
        // The old amount is read above before being overwritten here; reversing the order would
        // make the computed change zero.
        itemData.amount = amount;
        itemData.time = time;
        // The edited time can move the record, so the list is sorted again before the adapter
        // refresh.
        recordList.sort((a, b) -> Long.compare(((WaterIntakeItemDataBean) a).time, ((WaterIntakeItemDataBean) b).time));

        recordAdapter.setData(recordList);
        binding.noDataLayout.rootLayout.setVisibility(View.GONE);
    }

    public final void showRecordDialog(WaterIntakeItemDataBean bean, int position) {
        recordDialog = new ALHealthDataSetDialog(requireActivity());
        long time;
        // A null bean means a new record: it is prefilled with the first quick amount and the
        // current time; otherwise the record's own amount and time are used.
        if (bean == null) {
            // A new record defaults to the first quick amount, or DEFAULT_VALUE when there is none.
            recordDialog.setDefaultData(String.valueOf(amountList.isEmpty() ? DEFAULT_VALUE : amountList.get(0)), false);
            recordDialog.getTitleView().setText(doh.health.healthmodule.R.string.add_record_for_this_day);
            time = System.currentTimeMillis();
        } else {
            recordDialog.setDefaultData(String.valueOf(bean.amount), false);
            recordDialog.getTitleView().setText(doh.health.healthmodule.R.string.edit_record);
            time = bean.time;
        }
        recordDialog.setDataUnit("ml");
        recordDialog.setMaxLength(3);
        recordDialog.getTitleView().setVisibility(View.VISIBLE);
        // The time is shown as HH:mm in the Asia/Dubai zone; Locale.US fixes the digits and colon
        // format that the OK and picker handlers split on ':'.
        String beijingTime = DateUtils.formatDate(time, "HH:mm", Locale.US, TimeZone.getTimeZone("Asia/Dubai"));
        recordDialog.getTimeView().setText(beijingTime);
        recordDialog.getTimeView().setVisibility(View.VISIBLE);
        recordDialog.setEnableColorAndBg(R.color.color_3bb9ff, R.drawable.shape_radius_3dp_3bb9ff);

        recordDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Builds the timestamp on selectedDate's day with the dialog's hour and minute in
            // Asia/Dubai; seconds and milliseconds are not set, so they carry over from the
            // current clock.
            java.util.Calendar dubaiDate = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai"));
            dubaiDate.set(java.util.Calendar.YEAR, selectedDate.getYear());
            dubaiDate.set(java.util.Calendar.MONTH, selectedDate.getMonth() - 1);
            dubaiDate.set(java.util.Calendar.DAY_OF_MONTH, selectedDate.getDay());
            String beijingTime1 = recordDialog.getTimeView().getText().toString();
            dubaiDate.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(beijingTime1.split(":")[0]));
            dubaiDate.set(java.util.Calendar.MINUTE, Integer.parseInt(beijingTime1.split(":")[1]));
            // A new record goes to the presenter's addRecord; an edit sends amount, time and id to
            // updateWaterIntake, and ReviseRecordCallback carries position, amount and time for
            // showIntakeRecord.
            if (bean == null) {
                ((WaterIntakePresenter) mPresenter).addRecord(recordDialog.getData(), dubaiDate.getTimeInMillis());
            } else {
                WaterIntakePresenter presenter = (WaterIntakePresenter) mPresenter;
                int recordAmount = recordDialog.getData();
                long recordTime = dubaiDate.getTimeInMillis();
                HashMap map = new HashMap<>();
                map.put("amount", recordAmount);
                map.put("time", recordTime);
                map.put("id", bean.id);
                map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
                RequestManager.subscribe(new ReviseRecordCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true, presenter.requireActivity().getString(R.string.loading), position, recordAmount, recordTime), RequestManager.getApi().updateWaterIntake(map));
            }
        });
        // The dialog is shown before the time listener is attached; taps before this point cannot
        // occur, so ordering is harmless.
        recordDialog.show();
        // Tapping the time opens a time picker that writes the picked time back as HH:mm.
        recordDialog.getTimeView().setOnClickListener(v -> {
            String[] hm = recordDialog.getTimeView().getText().toString().split(":");
            // The picker opens at the hour and minute currently shown, in 24-hour mode, and writes
            // the choice back zero-padded so the OK handler can parse it.
            new TimePickerDialog(requireActivity(), (view, h, m) -> recordDialog.getTimeView().setText(String.format(Locale.US, "%02d:%02d", h, m)), Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
        });
    }

    // 添加成功
    @Override
    public final void showItemDetail(WaterIntakeItemDataBean waterIntakeItemDataBean) {
        // Add success: closes the add dialog, which stays open until the server confirms.
        if (recordDialog != null && recordDialog.isShowing() && !requireActivity().isDestroyed()) {
            recordDialog.dismiss();
        }
        // The sort right after the insert decides the final position, so inserting at index 0 does
        // not fix where the record ends up.
        recordList.add(0, waterIntakeItemDataBean);
        recordList.sort((a, b) -> Long.compare(((WaterIntakeItemDataBean) a).time, ((WaterIntakeItemDataBean) b).time));
        recordAdapter.setData(recordList);
        if (recordList.size() > 1) {
            binding.tvWaterIntakeCount.setText("(" + recordList.size() + " " + getString(doh.health.healthmodule.R.string.times) + ")");
        } else {
            binding.tvWaterIntakeCount.setText("(" + recordList.size() + " " + getString(doh.health.healthmodule.R.string.time) + ")");
        }
        // For today the new amount is added to the shown total: 1800 + 300 = 2100 against 2000
        // plays the animation, shows 105% and posts +300.
        if (isToday()) {
            int value = Integer.parseInt(binding.tvWaterIntakeData.getText().toString());
            binding.tvWaterIntakeData.setText(String.valueOf(value + waterIntakeItemDataBean.amount));
            binding.wpWaterIntake.setCurrentProgress(value + waterIntakeItemDataBean.amount);
            LiveEventBus.get("EVENT_WATER_INTAKE_CHANGE").post(waterIntakeItemDataBean.amount);
            if (value + waterIntakeItemDataBean.amount >= dailyTarget && value + waterIntakeItemDataBean.amount != 0) {
                playReachedAnimation();
                if (dailyTarget != 0) {
                    binding.tvPercent.setText(String.valueOf((value + waterIntakeItemDataBean.amount) * 100 / dailyTarget) + "%");
                } else {
                    binding.tvPercent.setText("100%");
                }
            } else {
                resetProgressAnimation();
                if (dailyTarget != 0) {
                    binding.tvPercent.setText((value + waterIntakeItemDataBean.amount) * 100 / dailyTarget + "%");
                }
            }
        }
        binding.noDataLayout.rootLayout.setVisibility(View.GONE);
        // Marks the day on the calendar, since it now has at least one record.
        binding.calendarView.addSchemeDate(selectedDate);
    }

    @Override
    public final void showItemUpdate(WaterIntakeItemDataBean bean) {
        // Handles removal of a record: the index is taken before removal so notifyItemRemoved gets
        // the old position; lookup relies on the bean's equals.
        if (recordAdapter != null && recordList != null) {
            int index = recordList.indexOf(bean);
            if (recordList.remove(bean)) {
                recordAdapter.notifyItemRemoved(index);
            }
            // When the last record goes, the empty view returns and the day's calendar mark is
            // removed.
            if (recordList.isEmpty()) {
                binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.calendarView.removeSchemeDate(selectedDate);
            }

            // The total, count text and change event are updated only on today's date; deleting
            // 300 from 2100 leaves 1800, posts −300 and shows 90%.
            if (isToday()) {
                int value = Integer.parseInt(binding.tvWaterIntakeData.getText().toString());
                binding.tvWaterIntakeData.setText(String.valueOf(value - bean.amount));
                binding.wpWaterIntake.setCurrentProgress(value - bean.amount);
                if (recordList.size() > 1) {
                    binding.tvWaterIntakeCount.setText("(" + recordList.size() + " " + getString(doh.health.healthmodule.R.string.times) + ")");
                } else {
                    binding.tvWaterIntakeCount.setText("(" + recordList.size() + " " + getString(doh.health.healthmodule.R.string.time) + ")");
                }
                LiveEventBus.get("EVENT_WATER_INTAKE_CHANGE").post(-bean.amount);
                if ((value - bean.amount) >= dailyTarget && (value - bean.amount) != 0) {
                    playReachedAnimation();
                    if (dailyTarget != 0) {
                        binding.tvPercent.setText(String.valueOf(((value - bean.amount)) * 100 / dailyTarget) + "%");
                    } else {
                        binding.tvPercent.setText("100%");
                    }
                } else {
                    resetProgressAnimation();
                    if (dailyTarget != 0) {
                        binding.tvPercent.setText(String.valueOf(((value - bean.amount)) * 100 / dailyTarget) + "%");
                    }
                }
            }
        }
    }

    @Override
    public final void onYearChange(int year) {
        // Any year change enables the jump-to-today button.
        enableAddButton();
    }

    @Override
    public final void onMonthChange(int year, int month) {
        // The button is disabled only while today's month is shown, because scrolling to the
        // current month would not move the view.
        if (month == today.getMonth() && year == today.getYear()) {
            disableAddButton();
        } else {
            enableAddButton();
        }

        // Mutates selectedDate in place and keeps its day, so later day queries and timestamps use
        // the old day number in the new month; only the month marks are reloaded.
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        updateMonthTitle();
        requestMonthData();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the bottom tab styling each time the screen becomes visible again, matching the
        // styling set in initData.
        if (!hidden) {
            binding.bottomLayout.tvRecord.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_3bb9ff));
            binding.bottomLayout.ivRecord.setImageResource(R.mipmap.ic_water_intake_record);
            binding.bottomLayout.tvStatistic.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_4));
            binding.bottomLayout.ivStatistic.setImageResource(R.mipmap.ic_default_statistic);
        }
    }

    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {

    }

}
