package doh.health.healthmodule.ui.fragment;

import androidx.core.widget.NestedScrollView;

/**
 * The habits list's scroll: the page is white from the top, so the status bar keeps its colour.
 */
public class HabitScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final HealthHabitFragment fragment;

    public HabitScrollListener(HealthHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
