/*
 * Passes the whole water-intake config answer body to showConfig of the WaterIntakePresenter's
 * view.
 */
package presenter;

import doh.health.baselib.beans.WaterIntakeConfigBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The water settings (daily target, reminders, quick amounts) reach the view.
 */
public class InitCallback extends LoadingCallback<WaterIntakeConfigBean> {
    private final WaterIntakePresenter presenter;

    public InitCallback(WaterIntakePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WaterIntakeConfigBean> response) {
        // Unlike the list callbacks, this passes response.response itself, so a missing body
        // reaches showConfig as null. Nothing is shown when the presenter has no view.
        if (presenter.getRootView() != null) presenter.getRootView().showConfig(response.response);
    }
}
