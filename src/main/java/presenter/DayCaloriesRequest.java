/*
 * Callback for the calorie data used to mark the date picker. On success it passes the answer's
 * list to the CaloriesPresenter's view through showCalendarMarks.
 */
package presenter;

import doh.health.baselib.beans.WalkStepDataListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * The days of the month with calories reach the date picker's marks.
 */
public class DayCaloriesRequest extends LoadingCallback<WalkStepDataListBean> {
    /**
     * The view is looked up through the presenter when the answer arrives, so a view closed
     * meanwhile is skipped.
     */
    private final CaloriesPresenter presenter;

    public DayCaloriesRequest(CaloriesPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<WalkStepDataListBean> response) {
        // No view means nothing is shown; the response body itself is not null-checked.
        if (presenter.getRootView() != null) presenter.getRootView().showCalendarMarks(response.response.list);
    }
}
