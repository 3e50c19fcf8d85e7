/*
 * Passes the about text of a pass code info answer to the carousel's view.
 */
package homepresenter;

import android.app.Activity;

import doh.health.baselib.beans.PassCodeInfoBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of getPassCodeInfo: its "about" page goes to the carousel.
 */
public class PassCodeInfoObserver extends LoadingCallback<PassCodeInfoBean> {
    private final AlhosnPassesListPresenter presenter;

    public PassCodeInfoObserver(AlhosnPassesListPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<PassCodeInfoBean> response) {
        // Both checks matter: with no attached view or a null body nothing is shown, and reading
        // about from a null body would throw.
        if (presenter.getRootView() != null && response.response != null) {
            presenter.getRootView().getPassCodeInfoSuccess(response.response.about);
        }
    }
}
