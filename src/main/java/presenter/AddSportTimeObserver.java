/*
 * The activity, loading flag and loading text go to LoadingCallback, and the SportTimePresenter is
 * kept for the answer. On success, the session item returned in the response body is shown by the
 * presenter's view, if one is still attached.
 */
package presenter;

import doh.health.baselib.beans.SportTimeItemDataBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A new session was saved.
 */
public class AddSportTimeObserver extends LoadingCallback<SportTimeItemDataBean> {
    private final SportTimePresenter presenter;

    public AddSportTimeObserver(SportTimePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SportTimeItemDataBean> response) {
        if (presenter.getRootView() != null) presenter.getRootView().showItemDetail(response.response);
    }
}
