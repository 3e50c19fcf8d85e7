/*
 * Callback for the app-service config request. On success it passes the service list to the home
 * view, skipping a null list or a detached view. Failures are handled by LoadingCallback, since
 * this class does not override them.
 */
package b3;

import android.app.Activity;

import doh.health.baselib.beans.AppServiceConfigListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of getAppServiceConfig: the services the home search looks through.
 */
public class ModuleLoadTask extends LoadingCallback<AppServiceConfigListBean> {
    private final HomePresenter presenter;

    public ModuleLoadTask(HomePresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        // showLoading and loadingText are passed straight to LoadingCallback.
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<AppServiceConfigListBean> response) {
        if (response.response != null && presenter.getRootView() != null) {
            presenter.getRootView().showAppServices(response.response);
        }
    }
}
