package presenter;

import doh.health.homemodule.ui.activity.AlhosnPassesDetailActivity;
import listeners.HealthClickListener;

/**
 * Work run on the pass detail page, by case: 3 the QR code can't be reloaded (no network),
 * 13 the reloaded pass takes the place of the old one in the page's list.
 */
public class ActionRunnable implements Runnable {
    private final Object target;
    private final int which;

    public ActionRunnable(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void run() {
        if (which == 3) {
            HealthClickListener presenter = (HealthClickListener) target;
            if (presenter.getRootView() != null) presenter.getRootView().loadQrCodeFail();
        } else if (which == 13) {
            AlhosnPassesDetailActivity activity = (AlhosnPassesDetailActivity) target;
            activity.listBean.list.set(activity.currentPos, activity.detailBean);
        }
    }
}
