/*
 * Hands the answer of getTestResultList to the lab test results page as it arrives. The whole
 * TestResultBean is passed, even when it is null, and the page unpacks it.
 */
package presenter;

import android.app.Activity;

import doh.health.baselib.beans.TestResultBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of getTestResultList, handed to the lab test results page.
 */
public class TestResultObserver extends LoadingCallback<TestResultBean> {
    private final PreviousResultPresenter presenter;

    public TestResultObserver(PreviousResultPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<TestResultBean> response) {
        // No call is made once the page has been detached.
        if (presenter.getRootView() != null) presenter.getRootView().showTestResult(response.response);
    }
}
