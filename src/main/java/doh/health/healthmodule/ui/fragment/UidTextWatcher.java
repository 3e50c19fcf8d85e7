package doh.health.healthmodule.ui.fragment;

import androidx.core.widget.NestedScrollView;

/**
 * The sport log's scroll: the page keeps its status bar colour while it scrolls.
 */
public class UidTextWatcher implements NestedScrollView.OnScrollChangeListener {
    private final SportTimeFragment fragment;

    public UidTextWatcher(SportTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
