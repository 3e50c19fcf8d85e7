package listeners;

import android.app.Activity;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/** The answer of deletePass on the pass detail page. */
public class DeletePassCallback extends LoadingCallback<Object> {
    private final HealthClickListener presenter;

    public DeletePassCallback(HealthClickListener presenter, Activity activity, boolean showLoading, String loadingText, String eid, String uid) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() != null) presenter.getRootView().deleteSuccess();
    }
}
