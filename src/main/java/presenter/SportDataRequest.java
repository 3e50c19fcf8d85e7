/*
 * Delivers the returned list of day records to the sleep statistics view's showYearlyStats, which
 * marks the days of the month that have sleep. The call is skipped when the view is gone.
 */
package presenter;

import doh.health.baselib.beans.SportTimeDataListBean2;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of a month that have a sleep reach the sleep statistics' calendar as marks.
 */
public class SportDataRequest extends LoadingCallback<SportTimeDataListBean2> {
    private final SleepStaticsPresenter presenter;

    public SportDataRequest(SleepStaticsPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<SportTimeDataListBean2> response) {
        // A missing body reaches the view as a null list, so the calendar code must handle null.
        if (presenter.getRootView() != null) presenter.getRootView().showYearlyStats(response.response == null ? null : response.response.list);
    }
}
