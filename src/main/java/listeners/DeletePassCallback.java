/*
 * Handles a successful deletePass answer. It posts the holder's EID, or the UID when the EID is
 * empty, on the "EVENT_ALHOSN_REFRESH" bus, then tells the presenter's view that the delete
 * succeeded. Only success is overridden; other outcomes go to LoadingCallback's own methods.
 */
package listeners;

import android.app.Activity;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/** The answer of deletePass on the pass detail page; the pages showing the holder's passes refresh, as after topPass. */
public class DeletePassCallback extends LoadingCallback<Object> {
    private final HealthClickListener presenter;
    private final String eid;
    private final String uid;

    public DeletePassCallback(HealthClickListener presenter, Activity activity, boolean showLoading, String loadingText, String eid, String uid) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
        this.eid = eid;
        this.uid = uid;
    }

    @Override
    public void success(BaseResponse<Object> response) {
        // TextUtils.isEmpty treats null and "" alike, so eid null or "" with uid "U1" posts "U1".
        // The post comes before the view check, so listeners refresh even when the view is gone.
        LiveEventBus.get("EVENT_ALHOSN_REFRESH").post(TextUtils.isEmpty(eid) ? uid : eid);
        // getRootView is null once the view has detached, and then only the bus post above takes
        // effect.
        if (presenter.getRootView() != null) presenter.getRootView().deleteSuccess();
    }
}
