package d3;

import com.ellaria.framework.thread.AppThreads;

import java.util.TimerTask;

import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The home page's periodic reload: runs on the timer's thread and hands the reload to the main
 * thread while the page is shown.
 */
public class PullRefreshTimerTask extends TimerTask {
    private final HomeFragment fragment;

    public PullRefreshTimerTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppThreads.handler.post(() -> {
            if (fragment.isAdded()) HomeFragment.reloadHomeData(fragment, this);
        });
    }
}
