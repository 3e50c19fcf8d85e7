/*
 * Passes the list in a heart-rate data answer to showYearlyRates of the view that belongs to the
 * HeartRatePresenter it was built with.
 */
package presenter;

import doh.health.baselib.beans.HeartRateDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of the month with heart rates reach the date picker's marks.
 */
public class HeartRateRequestObserver extends LoadingCallback<HeartRateDataListBean> {
    private final HeartRatePresenter presenter;

    public HeartRateRequestObserver(HeartRatePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<HeartRateDataListBean> response) {
        // Drops the answer when the presenter has no view. It reads response.response.list with no
        // null check, so the answer must carry a body.
        if (presenter.getRootView() != null) presenter.getRootView().showYearlyRates(response.response.list);
    }
}
