/*
 * Passes the list in a SportTimeDataListBean2 answer to showWeeklySleep of the SleepPresenter's
 * view, so that view method takes this list type.
 */
package presenter;

import doh.health.baselib.beans.SportTimeDataListBean2;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of the month that have a sleep reach the sleep log's calendar as marks.
 */
public class LoadMonthRecordsCallback extends LoadingCallback<SportTimeDataListBean2> {
    private final SleepPresenter presenter;

    public LoadMonthRecordsCallback(SleepPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SportTimeDataListBean2> response) {
        // A missing body is passed on as null. When the presenter has no view, the answer is
        // dropped.
        if (presenter.getRootView() != null) presenter.getRootView().showWeeklySleep(response.response == null ? null : response.response.list);
    }
}
