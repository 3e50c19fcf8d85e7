/*
 * Passes the list in a SportTimeDataListBean2 answer to showWeeklyTimes of the
 * SportTimePresenter's view.
 */
package presenter;

import doh.health.baselib.beans.SportTimeDataListBean2;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of the month with sessions reach the log's calendar.
 */
public class MonthlySportTimeObserver extends LoadingCallback<SportTimeDataListBean2> {
    private final SportTimePresenter presenter;

    public MonthlySportTimeObserver(SportTimePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SportTimeDataListBean2> response) {
        // Drops the answer when the presenter has no view. It reads response.response.list with no
        // null check, so the answer must carry a body.
        if (presenter.getRootView() != null) presenter.getRootView().showWeeklyTimes(response.response.list);
    }
}
