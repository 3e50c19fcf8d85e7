package doh.health.healthmodule.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.ui.wheelview.widget.WheelView;

/**
 * The save of the sleep dialog: the times on the four wheels are saved as a new sleep (no bean)
 * or as the changed one at its position.
 */
public class SaveSleepClickListener implements View.OnClickListener {
    private final SleepFragment fragment;
    private final WheelView bedHour, bedMinute, riseHour, riseMinute;
    private final List hours, minutes;
    private final AppCompatTextView bedDate, riseDate;
    private final SleepDataBean bean;
    private final int type;

    public SaveSleepClickListener(SleepFragment fragment, WheelView bedHour, WheelView bedMinute, WheelView riseHour, WheelView riseMinute, List hours, List minutes, AppCompatTextView bedDate, AppCompatTextView riseDate, SleepDataBean bean, int type) {
        this.fragment = fragment;
        this.bedHour = bedHour;
        this.bedMinute = bedMinute;
        this.riseHour = riseHour;
        this.riseMinute = riseMinute;
        this.hours = hours;
        this.minutes = minutes;
        this.bedDate = bedDate;
        this.riseDate = riseDate;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        SleepFragment.saveSleepRecord(fragment, bedHour, bedMinute, riseHour, riseMinute, hours, minutes, bedDate, riseDate, bean, type);
    }
}
