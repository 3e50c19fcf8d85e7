package passcode;

import android.net.Uri;

import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import network.RequestManager;

/**
 * A new pass code for the QR of a pass: the request built from the pass is sent to getQrCode, and
 * the pass as the server now holds it goes to the listener.
 */
public class PassCodeManager {
    private static final PassCodeManager INSTANCE = new PassCodeManager();

    public interface OnPassCodeListener {
        void onPassCode(AlhosnPassesDetailBean pass);
    }

    public static PassCodeManager getInstance() {
        return INSTANCE;
    }

    /** The request for the code of the pass of this holder. */
    public static String generateCode(String cardType, String eid, String uid, int id, int position, String language) {
        return PassCodeHelper.holder(eid, uid).appendQueryParameter("id", String.valueOf(id)).appendQueryParameter("language", language).build().toString();
    }

    public void fetchPassCode(String code, String cardType, ALBaseActivity activity, OnPassCodeListener listener) {
        Uri request = Uri.parse(code);
        RequestManager.request(new LoadingCallback<AlhosnPassesDetailListBean>(activity) {
            @Override
            public void success(BaseResponse<AlhosnPassesDetailListBean> response) {
                if (response.response != null && response.response.list != null && !response.response.list.isEmpty()) {
                    listener.onPassCode(response.response.list.get(0));
                }
            }
        }, RequestManager.getApi().getQrCode(request.getQueryParameter("eid"), request.getQueryParameter("uid"),
                request.getQueryParameter("id"), ""));
    }
}
