package doh.health.healthmodule.ui.fragment;

import androidx.core.widget.NestedScrollView;

import doh.health.baselib.R;

/**
 * The sleep log's scroll (kind 1): the status bar keeps the page's tint at the top and turns
 * white once the page is scrolled.
 */
public class AppointmentItemListener implements NestedScrollView.OnScrollChangeListener {
    private final SleepFragment fragment;
    private final int kind;
    private int color = R.color.color_ededfe;

    public AppointmentItemListener(SleepFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int newColor = scrollY > 0 ? R.color.white : R.color.color_ededfe;
        if (newColor == color) return;
        color = newColor;
        fragment.changeStatusBarColorState(color, -1, false);
    }
}
