package fragmentlistener;

import androidx.viewpager2.widget.ViewPager2;

import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;

/** The page shown in the pass carousel: kept as its position, with the dots following it. */
public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final AlhosnPassesListFragment fragment;

    public PageChangeCallback(AlhosnPassesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPos = position;
        fragment.updateDots(position, fragment.detailListBean.list);
    }
}
