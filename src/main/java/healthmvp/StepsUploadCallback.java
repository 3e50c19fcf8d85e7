/*
 * Passes a successful steps upload on to the dashboard's view; the activity, loading flag and
 * loading text go straight to LoadingCallback.
 */
package healthmvp;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The hourly steps were uploaded.
 */
public class StepsUploadCallback extends LoadingCallback<Object> {
    private final HealthPresenter presenter;

    public StepsUploadCallback(HealthPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Skipped when the presenter has no view attached once the answer arrives.
        if (presenter.getRootView() != null) presenter.getRootView().onStepsUploaded();
    }
}
