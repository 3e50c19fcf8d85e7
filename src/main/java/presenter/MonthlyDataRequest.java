/*
 * Passes the list in a water-intake data answer to showYearlyStats of the
 * WaterStatisticPresenter's view.
 */
package presenter;

import doh.health.baselib.beans.WaterIntakeDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of a month that have drinks reach the statistics calendar as marks.
 */
public class MonthlyDataRequest extends LoadingCallback<WaterIntakeDataListBean> {
    private final WaterStatisticPresenter presenter;

    public MonthlyDataRequest(WaterStatisticPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WaterIntakeDataListBean> response) {
        // A missing body becomes a null list for the view instead of an exception. When the
        // presenter has no view, the answer is dropped.
        if (presenter.getRootView() != null) presenter.getRootView().showYearlyStats(response.response == null ? null : response.response.list);
    }
}
