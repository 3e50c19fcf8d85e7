package passcode;

import android.net.Uri;

import doh.health.baselib.R;
import doh.health.baselib.beans.PassCodeInfoBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import network.RequestManager;

/**
 * What a pass's code is about, from the pass detail page: the request built from the pass is sent
 * to getPassCodeInfo, and the "about" page of the answer goes to the listener.
 */
public class PassCodeHelper {
    private static final PassCodeHelper INSTANCE = new PassCodeHelper();

    public interface OnPassCodeInfoListener {
        void onPassCodeInfo(PassCodeInfoBean.About about);
    }

    public static PassCodeHelper getInstance() {
        return INSTANCE;
    }

    /** The request for the pass of this holder; requestType and groupId go along as sent. */
    public static String buildRequest(String cardType, String eid, String uid, int id, int requestType, String groupId) {
        return holder(eid, uid).appendQueryParameter("id", String.valueOf(id)).appendQueryParameter("requestType", String.valueOf(requestType))
                .appendQueryParameter("groupId", groupId).build().toString();
    }

    /** A request of the holder with this EID and UID; a missing one is left out, not sent as "null". */
    static Uri.Builder holder(String eid, String uid) {
        Uri.Builder builder = new Uri.Builder();
        if (eid != null) builder.appendQueryParameter("eid", eid);
        if (uid != null) builder.appendQueryParameter("uid", uid);
        return builder;
    }

    public void requestPassCode(String passCodeRequest, String cardType, ALBaseActivity activity, OnPassCodeInfoListener listener) {
        Uri request = Uri.parse(passCodeRequest);
        RequestManager.request(new LoadingCallback<PassCodeInfoBean>(activity, true, activity.getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<PassCodeInfoBean> response) {
                if (response.response != null) listener.onPassCodeInfo(response.response.about);
            }
        }, RequestManager.getApi().getPassCodeInfo(request.getQueryParameter("eid"), request.getQueryParameter("uid"),
                Integer.parseInt(request.getQueryParameter("id")), "tips"));
    }
}
