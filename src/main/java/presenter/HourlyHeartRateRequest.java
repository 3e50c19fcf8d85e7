/*
 * Passes the list in a heart-rate data answer to showDailyRates of the HeartRatePresenter's view.
 */
package presenter;

import doh.health.baselib.beans.HeartRateDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The hourly lowest and highest rates of the chosen day reach the chart.
 */
public class HourlyHeartRateRequest extends LoadingCallback<HeartRateDataListBean> {
    private final HeartRatePresenter presenter;

    public HourlyHeartRateRequest(HeartRatePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<HeartRateDataListBean> response) {
        // Drops the answer when the presenter has no view. It reads response.response.list with no
        // null check, so the answer must carry a body.
        if (presenter.getRootView() != null) presenter.getRootView().showDailyRates(response.response.list);
    }
}
