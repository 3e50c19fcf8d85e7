package presenter;

import android.app.Activity;

import java.util.List;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of markNotifyRead: with no ids (all read) the list clears its unread marks, with ids
 * the lists are asked for again.
 */
public class NotifyReadObserver extends LoadingCallback<Object> {
    private final NotifyPresenter presenter;
    private final List<?> ids;

    public NotifyReadObserver(NotifyPresenter presenter, Activity activity, boolean showLoading, String loadingText, List<?> ids) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.ids = ids;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() == null) return;
        if (ids.isEmpty()) {
            presenter.getRootView().showNotifyEmpty();
        } else {
            presenter.loadNotifications("all");
            presenter.loadNotifications("system");
            presenter.loadNotifications("event");
        }
    }
}
