/*
 * Callback for saving the edited habits. On success it tells the HealthHabitEditPresenter's view
 * through saveSuccess, if that view is still attached.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The habits chosen and their order were saved.
 */
public class EditHabitRequest extends LoadingCallback<Object> {
    /**
     * Typed as the edit presenter so getRootView returns the view that has saveSuccess.
     */
    private final HealthHabitEditPresenter presenter;

    public EditHabitRequest(HealthHabitEditPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // The answer's body is ignored; only success matters.
        if (presenter.getRootView() != null) presenter.getRootView().saveSuccess();
    }
}
