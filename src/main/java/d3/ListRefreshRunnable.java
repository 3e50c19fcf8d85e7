package d3;

import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * Work the home page posts for later: 0 the push token check after a resume, 1 the pass list
 * back at its first card once its new data is laid out.
 */
public class ListRefreshRunnable implements Runnable {
    private final HomeFragment fragment;
    private final int index;

    public ListRefreshRunnable(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            HomeFragment.refreshPushToken(fragment);
        } else if (fragment.passRecycler != null) {
            fragment.passRecycler.scrollToPosition(0);
        }
    }
}
