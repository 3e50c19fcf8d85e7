package d3;

import androidx.lifecycle.Observer;

import doh.health.baselib.beans.HealthPageDataBean;
import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The events the home page follows; the index tells which: 0-5 health data changed, 6 identity
 * verified, 7 network back, 8 avatar changed, 9 a pushed notification, 10 signed in, 11 passes
 * changed, 12 the health page's figures.
 */
public class LiveEventObserver implements Observer<Object> {
    private final HomeFragment fragment;
    private final int index;

    public LiveEventObserver(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onChanged(Object it) {
        switch (index) {
            case 6:
            case 7:
                HomeFragment.reloadAllIfLoggedIn(fragment, it);
                break;
            case 8:
                fragment.refreshAvatar();
                break;
            case 9:
                HomeFragment.onNotifyEvent(fragment, it);
                break;
            case 10:
                HomeFragment.onReloadAndScheduleRefresh(fragment, it);
                break;
            case 11:
                HomeFragment.reloadHomeData(fragment, it);
                break;
            case 12:
                fragment.healthPageData = (HealthPageDataBean) it;
                fragment.refreshHealthProgress();
                break;
            default:
                HomeFragment.reloadHealthData(fragment, it);
                break;
        }
    }
}
