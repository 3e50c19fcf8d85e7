/*
 * Its simple name is the same as the base library's LoadingCallback it extends, so the parent is
 * written out in full. The presenter is held only to reach its current view when the answer
 * arrives.
 */
package presenters;

import android.app.Activity;

import doh.health.baselib.beans.BkLabTests;
import doh.health.baselib.network.BaseResponse;
import doh.health.bookingmodule.ui.mvp.contact.HomeServiceContact;

/** Hands a facility's tests (by sample type) to the test choice, with the loading dialog while they load. */
public class LoadingCallback extends doh.health.baselib.network.LoadingCallback<BkLabTests> {
    private final HomeServicePresenter presenter;

    public LoadingCallback(HomeServicePresenter presenter, Activity activity, String loadingText) {
        super(activity, true, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<BkLabTests> response) {
        Object view = presenter.getRootView();
        // Any other or missing view is ignored. The list is copied into a new ArrayList, and a
        // missing body or list reaches the view as null.
        if (view instanceof HomeServiceContact.IHomeServiceView) {
            ((HomeServiceContact.IHomeServiceView) view).showServiceList(
                    response.response != null && response.response.getData() != null
                            ? new java.util.ArrayList<>(response.response.getData()) : null);
        }
    }
}
