/*
 * Callback for the request of one day's sport sessions. On success it hands the answer's list to
 * the SportTimePresenter's view through showDailyTimes, and does nothing when that view is gone.
 */
package presenter;

import doh.health.baselib.beans.SportTimeDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The sessions of the chosen day reach the log.
 */
public class DailySportTimeObserver extends LoadingCallback<SportTimeDataListBean> {
    /**
     * Keeps the presenter rather than its view, so the view is read when the answer arrives.
     */
    private final SportTimePresenter presenter;

    public DailySportTimeObserver(SportTimePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SportTimeDataListBean> response) {
        // The answer's response is read without a null check, so a successful answer must carry a
        // body.
        if (presenter.getRootView() != null) presenter.getRootView().showDailyTimes(response.response.list);
    }
}
