/*
 * The constructor passes the activity, loading flag and text on to LoadingCallback and keeps the
 * SleepPresenter. On success, the saved sleep from the response body goes to that presenter's
 * view. Nothing happens if the view is gone.
 */
package presenter;

import doh.health.baselib.beans.SleepDataBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A sleep was added: the log lists the saved sleep.
 */
public class AddSleepRecordCallback extends LoadingCallback<SleepDataBean> {
    private final SleepPresenter presenter;

    public AddSleepRecordCallback(SleepPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SleepDataBean> response) {
        if (presenter.getRootView() != null) presenter.getRootView().showSleepDetail(response.response);
    }
}
