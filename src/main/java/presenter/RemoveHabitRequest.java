/*
 * When the server confirms that the habit was unticked for today, the habit screen is switched to
 * its empty state. Nothing from the response body is used.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The habit unticked for today.
 */
public class RemoveHabitRequest extends LoadingCallback<Object> {
    private final HealthHabitPresenter presenter;

    public RemoveHabitRequest(HealthHabitPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // getRootView is null after the screen has gone, and then the call is skipped.
        if (presenter.getRootView() != null) presenter.getRootView().showEmpty();
    }
}
