package doh.health.healthmodule.ui.fragment;

import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.baselib.beans.WaterIntakeQuickBean;
import doh.health.healthmodule.ui.adpter.ShowHabitAdapter;
import doh.health.healthmodule.ui.adpter.WaterIntakeQuickAdapter;

/**
 * A tap on a habit of the list ticks it, or unticks it when it is done today; a tap on a quick
 * amount (or on the add entry) of the water log.
 */
public class HabitItemClickListener implements ShowHabitAdapter.OnItemClickListener, WaterIntakeQuickAdapter.OnItemClickListener {
    private HealthHabitFragment fragment;
    private WaterInTakeFragment waterInTake;

    public HabitItemClickListener(HealthHabitFragment fragment) {
        this.fragment = fragment;
    }

    public HabitItemClickListener(WaterInTakeFragment fragment) {
        this.waterInTake = fragment;
    }

    @Override
    public void itemClick(HealthHabitDataBean bean) {
        HealthHabitFragment.toggleHabit(fragment, bean);
    }

    @Override
    public void itemClick(WaterIntakeQuickBean bean) {
        waterInTake.handleQuickItemClick(bean);
    }
}
