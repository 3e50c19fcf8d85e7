package listeners;

import android.app.Activity;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.homemodule.ui.activity.AlhosnPassesDetailActivity;

/** The answer of revokePass: the page reloads the pass's QR code, which now shows it revoked. */
public class RevokePassCallback extends LoadingCallback<Object> {
    private final HealthClickListener presenter;

    public RevokePassCallback(HealthClickListener presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        if (presenter.getRootView() != null) AlhosnPassesDetailActivity.loadQrCode((AlhosnPassesDetailActivity) presenter.getRootView());
    }
}
