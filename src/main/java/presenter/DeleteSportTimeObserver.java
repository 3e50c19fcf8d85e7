/*
 * Callback for deleting a sport session. On success it passes the session's list position to the
 * SportTimePresenter's view through showGoalDialog.
 */
package presenter;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;

/**
 * A session was deleted: the log drops the row at its position.
 */
public class DeleteSportTimeObserver extends LoadingCallback<Object> {
    private final SportTimePresenter presenter;
    /**
     * The position is recorded when the request is made, so the view is told which row the
     * deletion concerned.
     */
    private final int position;

    public DeleteSportTimeObserver(SportTimePresenter presenter, ALBaseActivity activity, Boolean showLoading, String loadingText, int position) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Does nothing when the view has been detached before the answer.
        if (presenter.getRootView() != null) presenter.getRootView().showGoalDialog(position);
    }
}
