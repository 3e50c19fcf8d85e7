/*
 * Passes the chosen day's sleep records from the server to the daily chart of the sleep statistics
 * screen, as long as that screen is still attached.
 */
package presenter;

import doh.health.baselib.beans.SleepDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The sleeps of the chosen day reach the sleep statistics' day chart.
 */
public class SleepDataRequest extends LoadingCallback<SleepDataListBean> {
    private final SleepStaticsPresenter presenter;

    public SleepDataRequest(SleepStaticsPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SleepDataListBean> response) {
        // A success without a body is passed on as a null list instead of being dereferenced, so
        // showDailyStats must accept null.
        if (presenter.getRootView() != null) presenter.getRootView().showDailyStats(response.response == null ? null : response.response.list);
    }
}
