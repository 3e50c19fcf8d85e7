package d3;

import androidx.core.widget.NestedScrollView;

import doh.health.baselib.R;
import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The home header over the scrolled page: white once the page is scrolled, the page's tint at the
 * top, with the status bar in the same colour. The index is the page's own number (0 for home).
 */
public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private final HomeFragment fragment;

    public ScrollChangeListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int color = scrollY > 0 ? R.color.white : R.color.color_C7ECEC;
        if (color == fragment.statusBarColor) return;
        fragment.statusBarColor = color;
        fragment.binding.topBar.setBackgroundResource(color);
        fragment.changeStatusBarColorState(false);
    }
}
