/*
 * Tells the pass carousel's view that a deletion succeeded, passing the id it was built with so
 * the view knows which pass went.
 */
package homepresenter;

import android.app.Activity;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of deletePass: the carousel drops the pass of this id.
 */
public class DeletePassObserver extends LoadingCallback<Object> {
    private final AlhosnPassesListPresenter presenter;
    /**
     * Set at construction and handed back unchanged on success.
     */
    private final int id;

    public DeletePassObserver(AlhosnPassesListPresenter presenter, Activity activity, boolean showLoading, String loadingText,
                              String eid, String uid, int id) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Skipped when the presenter has no view attached.
        if (presenter.getRootView() != null) presenter.getRootView().onPassRemoved(id);
    }
}
