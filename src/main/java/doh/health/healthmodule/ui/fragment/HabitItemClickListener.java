package doh.health.healthmodule.ui.fragment;

import doh.health.baselib.beans.WaterIntakeQuickBean;
import doh.health.healthmodule.ui.adpter.WaterIntakeQuickAdapter;

/**
 * A tap on a quick amount (or on the add entry) of the water log.
 */
public class HabitItemClickListener implements WaterIntakeQuickAdapter.OnItemClickListener {
    private final WaterInTakeFragment waterInTake;

    public HabitItemClickListener(WaterInTakeFragment fragment) {
        this.waterInTake = fragment;
    }

    @Override
    public void itemClick(WaterIntakeQuickBean bean) {
        waterInTake.handleQuickItemClick(bean);
    }
}
