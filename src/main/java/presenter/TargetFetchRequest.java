/*
 * Hands the stored daily calories target to the calories screen's showTarget once the server
 * answers. Only the target field of the returned bean is passed on.
 */
package presenter;

import doh.health.baselib.beans.CaloriesTargetBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The saved daily calories target.
 */
public class TargetFetchRequest extends LoadingCallback<CaloriesTargetBean> {
    private final CaloriesPresenter presenter;

    public TargetFetchRequest(CaloriesPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<CaloriesTargetBean> response) {
        // Only the target value goes to the view, not the whole bean, and only while the screen is
        // attached.
        if (presenter.getRootView() != null) presenter.getRootView().showTarget(response.response.target);
    }
}
