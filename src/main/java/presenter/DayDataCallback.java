/*
 * Callback for one day's water intake. On success it passes the day's list to the
 * WaterIntakePresenter's view through showDailyIntakes.
 */
package presenter;

import doh.health.baselib.beans.WaterIntakeDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The drinks of the chosen day reach the water log.
 */
public class DayDataCallback extends LoadingCallback<WaterIntakeDataListBean> {
    /**
     * Holds the presenter so the view is looked up when the answer arrives rather than when the
     * request is sent.
     */
    private final WaterIntakePresenter presenter;

    public DayDataCallback(WaterIntakePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WaterIntakeDataListBean> response) {
        // An answer without a body passes null instead of failing, so showDailyIntakes must accept
        // a null list.
        if (presenter.getRootView() != null) presenter.getRootView().showDailyIntakes(response.response == null ? null : response.response.list);
    }
}
