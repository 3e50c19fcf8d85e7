package doh.health.healthmodule.ui.fragment;

import androidx.core.widget.NestedScrollView;

/**
 * The habit editor's scroll: the page is white from the top, so the status bar keeps its colour.
 */
public class EditScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final HealthHabitEditFragment fragment;

    public EditScrollListener(HealthHabitEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
