/*
 * Moves a tapped habit from the fragment's chosen list back to its addable list. The add callback
 * is empty, because this listener only serves the chosen list.
 */
package doh.health.healthmodule.ui.fragment;

import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.healthmodule.ui.adpter.HealthHabitEditAdapter;

/**
 * Removing a chosen habit puts it back among the habits that can be added.
 */
public class SelectedItemClickListener implements HealthHabitEditAdapter.OnItemClickListener {
    private final HealthHabitEditFragment fragment;

    public SelectedItemClickListener(HealthHabitEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick(HealthHabitDataBean bean) {
        fragment.selectedList.remove(bean);
        // tc is set to 2 here, whereas OptionItemClickListener sets it to 0 when a habit is added.
        bean.tc = 2;
        fragment.optionList.add(bean);
        fragment.selectedAdapter.setData(fragment.selectedList);
        fragment.optionAdapter.setData(fragment.optionList);
        fragment.updateSelectedVisibility();
        fragment.updateOptionVisibility();
    }

    @Override
    public void onAddClick(HealthHabitDataBean bean) {
    }
}
