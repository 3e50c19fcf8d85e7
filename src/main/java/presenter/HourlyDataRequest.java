/*
 * Passes the list in a water-intake statistics answer to showDailyStats of the
 * WaterStatisticPresenter's view.
 */
package presenter;

import doh.health.baselib.beans.WaterIntakeStatisticListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The water drunk per hour of the chosen day reaches the statistics chart.
 */
public class HourlyDataRequest extends LoadingCallback<WaterIntakeStatisticListBean> {
    private final WaterStatisticPresenter presenter;

    public HourlyDataRequest(WaterStatisticPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WaterIntakeStatisticListBean> response) {
        // An answer with no body passes null to showDailyStats instead of failing, so the view
        // must accept a null list. Nothing happens when the presenter has no view.
        if (presenter.getRootView() != null) presenter.getRootView().showDailyStats(response.response == null ? null : response.response.list);
    }
}
