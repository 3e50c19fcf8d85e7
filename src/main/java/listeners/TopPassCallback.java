/*
 * Relays a successful topPass answer to the pass detail view through topSuccess, and skips it once
 * the presenter's view has detached. The payload is not read, and other outcomes go to
 * LoadingCallback.
 */
package listeners;

import android.app.Activity;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/** The answer of topPass on the pass detail page. */
public class TopPassCallback extends LoadingCallback<Object> {
    private final HealthClickListener presenter;

    public TopPassCallback(HealthClickListener presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() != null) presenter.getRootView().topSuccess();
    }
}
