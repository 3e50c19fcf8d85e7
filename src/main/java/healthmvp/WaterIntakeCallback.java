package healthmvp;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A quick water amount was added: the dashboard adds it to what it shows.
 */
public class WaterIntakeCallback extends LoadingCallback<Object> {
    private final HealthPresenter presenter;

    public WaterIntakeCallback(HealthPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() != null) presenter.getRootView().showLoading();
    }
}
