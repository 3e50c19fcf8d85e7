package doh.health.healthmodule.ui.fragment;

import androidx.core.widget.NestedScrollView;

import doh.health.baselib.R;

/**
 * The water log's scroll: the status bar keeps the page's tint at the top and turns white once
 * the page is scrolled.
 */
public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private final WaterInTakeFragment fragment;
    private int color = R.color.color_e9f9ff;

    public ScrollChangeListener(WaterInTakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int newColor = scrollY > 0 ? R.color.white : R.color.color_e9f9ff;
        if (newColor == color) return;
        color = newColor;
        fragment.changeStatusBarColorState(color, -1, false);
    }
}
