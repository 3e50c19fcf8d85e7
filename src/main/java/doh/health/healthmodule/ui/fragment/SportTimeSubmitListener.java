/*
 * On confirm, passes the time dialog's wheels, their hour and minute lists, the edited bean, the
 * sport type and the position to SportTimeFragment.submitSportTime.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.View;

import java.util.List;

import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.ui.wheelview.widget.WheelView;

/**
 * The time dialog's confirm: the session from the start to the end wheels is added, or the one
 * being edited is changed.
 */
public class SportTimeSubmitListener implements View.OnClickListener {
    private final SportTimeFragment fragment;
    /**
     * The wheels are kept as references, so submitSportTime reads their positions at the moment of
     * the tap, not at construction.
     */
    private final WheelView startHour, startMinute, endHour, endMinute;
    private final List hourData, minuteData;
    /**
     * bean is null for a new session: the type picker opens the time dialog with a null bean and
     * position 0.
     */
    private final SportTimeItemDataBean bean;
    private final String sportType;
    private final int position;

    public SportTimeSubmitListener(SportTimeFragment fragment, WheelView startHour, WheelView startMinute, WheelView endHour,
            WheelView endMinute, List hourData, List minuteData, SportTimeItemDataBean bean, String sportType, int position) {
        this.fragment = fragment;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.hourData = hourData;
        this.minuteData = minuteData;
        this.bean = bean;
        this.sportType = sportType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SportTimeFragment.submitSportTime(fragment, startHour, startMinute, endHour, endMinute, hourData, minuteData, bean, sportType, position);
    }
}
