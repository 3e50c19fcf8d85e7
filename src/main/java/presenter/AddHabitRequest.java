/*
 * The constructor hands the activity, loading flag and loading text to LoadingCallback and keeps
 * the HealthHabitPresenter. On success, the view is reached through that presenter, and only while
 * it still has one.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The habit ticked for today.
 */
public class AddHabitRequest extends LoadingCallback<Object> {
    private final HealthHabitPresenter presenter;

    public AddHabitRequest(HealthHabitPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() != null) presenter.getRootView().showError();
    }
}
