/*
 * Passes the list in a water-intake data answer to showWeeklyIntakes of the WaterIntakePresenter's
 * view.
 */
package presenter;

import doh.health.baselib.beans.WaterIntakeDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of the month that have drinks reach the water log's calendar as marks.
 */
public class MonthDataCallback extends LoadingCallback<WaterIntakeDataListBean> {
    private final WaterIntakePresenter presenter;

    public MonthDataCallback(WaterIntakePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WaterIntakeDataListBean> response) {
        // A missing body becomes a null list for the view instead of an exception. When the
        // presenter has no view, the answer is dropped.
        if (presenter.getRootView() != null) presenter.getRootView().showWeeklyIntakes(response.response == null ? null : response.response.list);
    }
}
