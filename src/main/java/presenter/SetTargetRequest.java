/*
 * Tells the calories screen, through notifyTargetChanged, that the server accepted a new daily
 * target. The response body is not read, so the screen must already know the value it sent.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A new daily calories target was saved.
 */
public class SetTargetRequest extends LoadingCallback<Object> {
    private final CaloriesPresenter presenter;

    public SetTargetRequest(CaloriesPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Called only while the screen is still attached.
        if (presenter.getRootView() != null) presenter.getRootView().notifyTargetChanged();
    }
}
