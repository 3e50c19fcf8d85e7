package d3;

import androidx.core.widget.NestedScrollView;

import doh.health.baselib.R;
import doh.health.homemodule.ui.fragment.HomeFragment;
import doh.health.homemodule.ui.fragment.VaccinationRecordFragment;

/**
 * The status bar over a scrolled page: white once the page is scrolled, the page's tint at the
 * top. The index is the page: 0 home (its header takes the colour too), 1 the vaccination record.
 */
public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private HomeFragment home;
    private VaccinationRecordFragment vaccinationRecord;
    private final int index;
    private int color = R.color.color_C7ECEC;

    public ScrollChangeListener(HomeFragment fragment, int index) {
        this.home = fragment;
        this.index = index;
    }

    public ScrollChangeListener(VaccinationRecordFragment fragment, int index) {
        this.vaccinationRecord = fragment;
        this.index = index;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int newColor = scrollY > 0 ? R.color.white : R.color.color_C7ECEC;
        if (newColor == color) return;
        color = newColor;
        if (index == 0) {
            home.statusBarColor = color;
            home.binding.topBar.setBackgroundResource(color);
            home.changeStatusBarColorState(false);
        } else {
            vaccinationRecord.changeStatusBarColorState(color, -1, false);
        }
    }
}
