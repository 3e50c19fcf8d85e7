/*
 * Moves a tapped habit from the fragment's addable list to its chosen list. The delete callback is
 * empty, because this listener only serves the addable list.
 */
package doh.health.healthmodule.ui.fragment;

import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.healthmodule.ui.adpter.HealthHabitEditAdapter;

/**
 * Adding a habit moves it to the end of the chosen habits, not yet done today.
 */
public class OptionItemClickListener implements HealthHabitEditAdapter.OnItemClickListener {
    private final HealthHabitEditFragment fragment;

    public OptionItemClickListener(HealthHabitEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick(HealthHabitDataBean bean) {
    }

    @Override
    public void onAddClick(HealthHabitDataBean bean) {
        fragment.optionList.remove(bean);
        bean.tc = 0;
        fragment.selectedList.add(bean);
        // Both adapters get their lists again and both empty-state checks run, because each list
        // has changed.
        fragment.selectedAdapter.setData(fragment.selectedList);
        fragment.optionAdapter.setData(fragment.optionList);
        fragment.updateSelectedVisibility();
        fragment.updateOptionVisibility();
    }
}
