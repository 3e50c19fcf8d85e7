/*
 * Hands the server's page data for the dashboard to its view; HealthPresenter.loadPageData sends
 * the request and chooses whether the loading dialog shows.
 */
package healthmvp;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.beans.HealthPageDataBean;

/**
 * The dashboard's figures of today reach the view.
 */
public class PageDataCallback extends LoadingCallback<HealthPageDataBean> {
    private final HealthPresenter presenter;

    public PageDataCallback(HealthPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<HealthPageDataBean> response) {
        // Skipped when the presenter has no view attached; the body is passed on as it is, even
        // when null.
        if (presenter.getRootView() != null) presenter.getRootView().showPageData(response.response);
    }
}
