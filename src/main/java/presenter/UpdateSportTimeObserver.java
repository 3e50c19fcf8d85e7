/*
 * After the server saves an edited sport session, the log redraws that entry with the begin and
 * end times that were sent. The response carries nothing, so the constructor keeps them.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * An edited session was saved: the log shows its new times.
 */
public class UpdateSportTimeObserver extends LoadingCallback<Object> {
    private final SportTimePresenter presenter;
    private final long beginTime;
    private final long endTime;
    private final int position;

    /**
     * The arguments arrive as beginTime, endTime, position, but showTimeRange takes position
     * first. Keep that order in mind when changing either side.
     */
    public UpdateSportTimeObserver(SportTimePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText,
            long beginTime, long endTime, int position) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.position = position;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Skipped when the screen has already gone, since getRootView then returns null.
        if (presenter.getRootView() != null) presenter.getRootView().showTimeRange(position, beginTime, endTime);
    }
}
