/*
 * Passes the list in a sleep-data answer to showDailySleep of the SleepPresenter's view.
 */
package presenter;

import doh.health.baselib.beans.SleepDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The sleeps of the chosen day reach the sleep log's list.
 */
public class LoadDayRecordsCallback extends LoadingCallback<SleepDataListBean> {
    private final SleepPresenter presenter;

    public LoadDayRecordsCallback(SleepPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SleepDataListBean> response) {
        // A missing body becomes a null list for the view instead of an exception. When the
        // presenter has no view, the answer is dropped.
        if (presenter.getRootView() != null) presenter.getRootView().showDailySleep(response.response == null ? null : response.response.list);
    }
}
