/*
 * Confirms to the water intake screen that its settings were stored. On success, only the view's
 * saveSuccess runs, and the response body is ignored.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The water settings were saved.
 */
public class SaveConfigCallback extends LoadingCallback<Object> {
    private final WaterIntakePresenter presenter;

    public SaveConfigCallback(WaterIntakePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // The screen may have gone before the answer arrives; a null view skips the call.
        if (presenter.getRootView() != null) presenter.getRootView().saveSuccess();
    }
}
