/*
 * Hands the detail of a pass from the server to the carousel's view.
 */
package homepresenter;

import android.app.Activity;

import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of getPassDetail: the added pass joins the carousel.
 */
public class PassDetailObserver extends LoadingCallback<AlhosnPassesDetailBean> {
    /**
     * Through this class, showPassDetail only ever receives a non-null bean.
     */
    private final AlhosnPassesListPresenter presenter;

    public PassDetailObserver(AlhosnPassesListPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<AlhosnPassesDetailBean> response) {
        // Nothing reaches the view when it is detached or when the body is null.
        if (presenter.getRootView() != null && response.response != null) presenter.getRootView().showPassDetail(response.response);
    }
}
