package listener;

import androidx.core.widget.NestedScrollView;

import doh.health.baselib.R;
import doh.health.homemodule.ui.fragment.ImmunizationJourneyFragment;

/**
 * The status bar keeps the colour of the page's top background until that background is scrolled
 * out of sight, then turns white.
 */
public class JourneyScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final ImmunizationJourneyFragment fragment;

    public JourneyScrollListener(ImmunizationJourneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = fragment.binding.topBg.getHeight();
        boolean below = scrollY >= height;
        if (below != (oldScrollY >= height)) {
            fragment.changeStatusBarColorState(below ? R.color.white : R.color.color_D5EFF1, -1, true);
        }
    }
}
