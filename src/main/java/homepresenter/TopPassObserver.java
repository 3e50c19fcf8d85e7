/*
 * Tells the carousel's view that moving a pass to the top succeeded; the body of the answer is not
 * read.
 */
package homepresenter;

import android.app.Activity;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The answer of topPass: the carousel moves the pass to the front.
 */
public class TopPassObserver extends LoadingCallback<Object> {
    private final AlhosnPassesListPresenter presenter;

    public TopPassObserver(AlhosnPassesListPresenter presenter, Activity activity, boolean showLoading, String loadingText,
                           String eid, String uid) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // Skipped when the presenter has no view attached.
        if (presenter.getRootView() != null) presenter.getRootView().topSuccess();
    }
}
