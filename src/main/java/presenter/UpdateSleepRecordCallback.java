/*
 * After the server accepts an edited sleep, the log redraws its entry at position with the begin
 * and end times that were sent. The response carries none of them, so they are kept in the fields.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A sleep was changed: the log takes the new times at its position.
 */
public class UpdateSleepRecordCallback extends LoadingCallback<Object> {
    private final SleepPresenter presenter;
    /**
     * The index in the log's list at the time the edit was sent. It must still point at the same
     * entry when the answer arrives.
     */
    private final int position;
    private final long beginTime;
    private final long endTime;

    public UpdateSleepRecordCallback(SleepPresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText, int position, long beginTime, long endTime) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.position = position;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Uses the times stored at construction, not the response, and only while the screen is
        // attached.
        if (presenter.getRootView() != null) presenter.getRootView().showSleepRange(position, beginTime, endTime);
    }
}
