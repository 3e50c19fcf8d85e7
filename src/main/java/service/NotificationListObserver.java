package service;

import android.app.Activity;

import doh.health.baselib.beans.NotifyListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/**
 * The callback of the full notification list that ALBaseActivity asks for. That request is never
 * made (ALBaseActivity registers no observer for it), so no answer reaches this callback.
 */
public class NotificationListObserver extends LoadingCallback<NotifyListBean> {
    private final ServiceAvailability serviceAvailability;
    private final Activity owner;

    public NotificationListObserver(ServiceAvailability serviceAvailability, Activity activity, boolean showLoading,
                                    String loadingText, Activity owner) {
        super(activity, showLoading, loadingText);
        this.serviceAvailability = serviceAvailability;
        this.owner = owner;
    }

    @Override
    public void success(BaseResponse<NotifyListBean> response) {
    }
}
