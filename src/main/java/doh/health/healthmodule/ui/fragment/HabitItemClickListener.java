package doh.health.healthmodule.ui.fragment;

import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.healthmodule.ui.adpter.ShowHabitAdapter;

/**
 * A tap on a habit of the list ticks it, or unticks it when it is done today.
 */
public class HabitItemClickListener implements ShowHabitAdapter.OnItemClickListener {
    private final HealthHabitFragment fragment;

    public HabitItemClickListener(HealthHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemClick(HealthHabitDataBean bean) {
        HealthHabitFragment.toggleHabit(fragment, bean);
    }
}
