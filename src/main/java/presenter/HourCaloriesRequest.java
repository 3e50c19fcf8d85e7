/*
 * Passes the list in a step-data answer to showDailyStats of the view that belongs to the
 * CaloriesPresenter it holds.
 */
package presenter;

import doh.health.baselib.beans.WalkStepDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The hourly calories of the chosen day reach the chart.
 */
public class HourCaloriesRequest extends LoadingCallback<WalkStepDataListBean> {
    private final CaloriesPresenter presenter;

    public HourCaloriesRequest(CaloriesPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WalkStepDataListBean> response) {
        // Drops the answer when the presenter has no view. The body is read with no null check, so
        // it must be present.
        if (presenter.getRootView() != null) presenter.getRootView().showDailyStats(response.response.list);
    }
}
