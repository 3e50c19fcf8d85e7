/*
 * Edits the water intake settings held in config. initData wires each control to a dialog
 * (showAmountDialog for amounts, showWheelDialog for the interval and the window) and requests the
 * saved settings through the presenter. showConfig stores the answer in config and fills the
 * views. Every dialog's OK writes the new value straight into config and calls saveConfig, which
 * sends the whole config; saveSuccess then redraws the views from config. config stays null until
 * showConfig runs.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.beans.WaterIntakeDataBean;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.beans.WaterIntakeQuickBean;
import doh.health.baselib.ui.adapter.RemindIntervalAdapter;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.dialog.ALHealthDataSetDialog;
import doh.health.baselib.ui.wheelview.widget.WheelView;
import doh.health.healthmodule.databinding.FragmentWaterIntakeSettingBinding;
import doh.health.healthmodule.ui.adpter.WaterIntakeQuickAdapter2;
import doh.health.healthmodule.ui.mvp.contact.WaterInTakeContact;
import network.RequestManager;
import presenter.InitCallback;
import presenter.SaveConfigCallback;
import presenter.WaterIntakePresenter;
import utils.DensityUtil;

/**
 * Water settings (route al://app/health/WaterIntakeSettingFragment): the daily target, the
 * reminder switch with its interval and window, and the quick amounts of the water log. Each
 * change is saved at once (saveWaterIntakeConfig) and announced as EVENT_WATER_INTAKE_CONFIG_CHANGE.
 */
public class WaterIntakeSettingFragment extends ALBaseFragment<WaterInTakeContact.IWaterInTakeView, WaterIntakePresenter>
        implements WaterInTakeContact.IWaterInTakeView {
    public FragmentWaterIntakeSettingBinding binding;
    /**
     * The settings as last received, with the user's edits applied in place before each save.
     */
    public WaterIntakeConfigBean config;
    public WaterIntakeQuickAdapter2 quickAdapter;

    @Override
    public WaterIntakePresenter createPresenter() {
        return new WaterIntakePresenter();
    }

    @Override
    public int onCreateView() {
        return doh.health.healthmodule.R.layout.fragment_water_intake_setting;
    }

    @Override
    public View createContentView() {
        return (binding = FragmentWaterIntakeSettingBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void initData() {
        quickAdapter = new WaterIntakeQuickAdapter2(requireActivity());
        binding.rvQuickSetting.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rvQuickSetting.setAdapter(quickAdapter);
        // A quick amount is replaced at its list position with the value typed, and then the whole
        // config is saved.
        quickAdapter.setOnItemClickListener((bean, position) -> showAmountDialog(bean.value, amount -> {
            config.amountList.set(position, amount);
            saveConfig();
        }));
        binding.setDataLayout.setOnClickListener(v -> showAmountDialog(config.dailySetting, amount -> {
            config.dailySetting = amount;
            saveConfig();
        }));
        binding.intervalStatusSwitch.setOnClickListener(v -> {
            // The switch flips remindStatus: 1 becomes 0, and any other value becomes 1.
            config.remindStatus = config.remindStatus == 1 ? 0 : 1;
            saveConfig();
        });
        // the interval in half hours, the window as its begin and end "HH:mm"
        List<String> intervals = new ArrayList<>();
        // The interval choices are i / 2 for i from 1 to 8, written as floats: "0.5", "1.0", "1.5"
        // up to "4.0". String.valueOf on the stored float gives the same form, so the current
        // interval is found among them.
        for (int i = 1; i <= 8; i++) intervals.add(String.valueOf(i / 2f));
        binding.remindIntervalLayout.setOnClickListener(v -> showWheelDialog(String.valueOf(config.remindInterVal), picked -> {
            config.remindInterVal = Float.parseFloat(picked[0]);
            saveConfig();
        }, intervals));
        List<String> hours = Arrays.asList(getResources().getStringArray(R.array.health_time_chose_string_array_1));
        List<String> minutes = Arrays.asList(getResources().getStringArray(R.array.remind_time_string_array_2));
        // The window is passed as begin and end joined with ":", so "08:00" and "22:00" become
        // "08:00:22:00". The dialog splits this into four parts matched to hours, minutes, hours
        // and minutes, and the four picks are joined back in pairs.
        binding.remindTimeLayout.setOnClickListener(v -> showWheelDialog(config.remindBegin + ":" + config.remindEnd, picked -> {
            config.remindBegin = picked[0] + ":" + picked[1];
            config.remindEnd = picked[2] + ":" + picked[3];
            saveConfig();
        }, hours, minutes, hours, minutes));
        WaterIntakePresenter presenter = mPresenter;
        // The config request runs through the presenter's InitCallback, with a loading dialog on
        // the presenter's activity.
        RequestManager.subscribe(new InitCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getWaterIntakeConfig(new HashMap<>()));
    }

    interface AmountListener {
        void onAmount(int amount);
    }

    /** The number pad with the current amount; OK (enabled for a non-zero amount) hands it on. */
    public void showAmountDialog(int current, AmountListener listener) {
        ALHealthDataSetDialog dialog = new ALHealthDataSetDialog(requireActivity());
        // The pad takes up to four digits, so at most 9999 ml.
        dialog.setMaxLength(4);
        dialog.setDataUnit("ml");
        dialog.setEnableColorAndBg(R.color.color_3bb9ff, R.drawable.shape_radius_3dp_3bb9ff);
        dialog.setDefaultData(String.valueOf(current), true);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The listener receives the typed amount and must save it itself; the dialog only
            // closes.
            listener.onAmount(dialog.getData());
            dialog.dismiss();
        });
        dialog.show();
    }

    interface WheelListener {
        void onPicked(String[] picked);
    }

    /**
     * A wheel for each list, at its part of current (parts split by ":"), over OK, which hands on
     * the chosen entries.
     */
    @SafeVarargs
    public final void showWheelDialog(String current, WheelListener listener, List<String>... lists) {
        ALCommonDialog dialog = new ALCommonDialog(requireActivity());
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = ContextCompat.getColor(requireActivity(), R.color.transparent);
        style.selectedTextColor = ContextCompat.getColor(requireActivity(), R.color.color_text_2);
        style.selectedTextSize = 18;
        style.textSize = 16;
        style.textColor = ContextCompat.getColor(requireActivity(), R.color.color_text_4);
        // Each list takes the part of current at the same index; a list with no matching part
        // starts at position 0.
        String[] parts = current.split(":");
        LinearLayout wheels = new LinearLayout(requireActivity());
        List<WheelView<String>> shown = new ArrayList<>();
        for (int i = 0; i < lists.length; i++) {
            WheelView<String> wheel = new WheelView<>(requireActivity());
            wheel.setWheelAdapter(new RemindIntervalAdapter(requireActivity()));
            wheel.setStyle(style);
            wheel.setWheelData(lists[i]);
            wheel.setSelection(i < parts.length ? lists[i].indexOf(parts[i]) : 0);
            // A zero width with weight 1 gives every wheel an equal share of the row, each 120 dp
            // high.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(120f), 1));
            shown.add(wheel);
        }
        AppCompatTextView ok = new AppCompatTextView(requireActivity());
        // The OK view gets the id tv_ok, the same id the number pad's OK button is found by.
        ok.setId(R.id.tv_ok);
        ok.setText(R.string.ok);
        ok.setGravity(Gravity.CENTER);
        ok.setOnClickListener(v -> {
            String[] picked = new String[lists.length];
            // picked holds one entry per list, in list order, read from each wheel's position when
            // OK is tapped.
            for (int i = 0; i < lists.length; i++) picked[i] = lists[i].get(shown.get(i).getCurrentPosition());
            listener.onPicked(picked);
            dialog.dismiss();
        });
        LinearLayout content = new LinearLayout(requireActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(wheels);
        content.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(48f)));
        dialog.setContentView(content);
        dialog.show();
    }

    public void saveConfig() {
        WaterIntakePresenter presenter = mPresenter;
        HashMap<String, Object> map = new HashMap<>();
        // Every field is sent on each save, not just the one that changed.
        map.put("remindStatus", config.remindStatus);
        map.put("remindInterVal", config.remindInterVal);
        map.put("remindBegin", config.remindBegin);
        map.put("remindEnd", config.remindEnd);
        // The time zone sent is always the ID of Asia/Dubai, not the device's zone.
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        map.put("amountList", config.amountList);
        map.put("dailySetting", config.dailySetting);
        RequestManager.subscribe(new SaveConfigCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().saveWaterIntakeConfig(map));
    }

    @Override
    public void showConfig(WaterIntakeConfigBean bean) {
        config = bean;
        // A missing amountList becomes an empty one, so the loop below and later edits have a list
        // to work on.
        if (config.amountList == null) config.amountList = new ArrayList<>();
        binding.tvSetData.setText(String.valueOf(config.dailySetting));
        binding.intervalStatusSwitch.setSelected(config.remindStatus == 1);
        // The interval shows as the float followed by "h"; for example, 1.5 becomes "1.5h".
        binding.tvRemindInterval.setText(config.remindInterVal + "h");
        binding.tvRemindTime.setText(config.remindBegin + "-" + config.remindEnd);
        List<WaterIntakeQuickBean> quickList = new ArrayList<>();
        // Each amount is wrapped in a WaterIntakeQuickBean for the adapter. The order follows
        // amountList, so an item's position is its index there.
        for (Integer amount : config.amountList) {
            WaterIntakeQuickBean quick = new WaterIntakeQuickBean();
            quick.value = amount;
            quickList.add(quick);
        }
        quickAdapter.setData(quickList);
    }

    @Override
    public void saveSuccess() {
        // config already holds the change, so redrawing from it shows the saved values before the
        // change is announced.
        showConfig(config);
        LiveEventBus.get("EVENT_WATER_INTAKE_CONFIG_CHANGE").post(true);
    }

    /**
     * The setting page shows no intake data, so the view callbacks for intakes and records are
     * left empty.
     */
    @Override
    public void showWeeklyIntakes(List<WaterIntakeDataBean> data) {
    }

    @Override
    public void showDailyIntakes(List<WaterIntakeDataBean> data) {
    }

    @Override
    public void showIntakeRecord(int position, int amount, long time) {
    }

    @Override
    public void showItemDetail(WaterIntakeItemDataBean bean) {
    }

    @Override
    public void showItemUpdate(WaterIntakeItemDataBean bean) {
    }
}
