/*
 * Hands a notification's detail from the server to the detail page's view through its presenter.
 */
package homepresenter;

import android.app.Activity;

import doh.health.baselib.beans.NotifyDetailBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of getNotifyDetail, handed to the notification detail page.
 */
public class NotifyDetailCallback extends LoadingCallback<NotifyDetailBean> {
    private final NotifyDetailPresenter presenter;

    public NotifyDetailCallback(NotifyDetailPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<NotifyDetailBean> response) {
        // Skipped when no view is attached; a null body is still passed on, unlike in
        // PassDetailObserver.
        if (presenter.getRootView() != null) presenter.getRootView().showNotifyDetail(response.response);
    }
}
