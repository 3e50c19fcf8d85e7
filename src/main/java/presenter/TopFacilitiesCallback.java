/*
 * Delivers the top facilities to the booking home page: on success, the BkFacilities body goes to
 * showFacilities unchanged.
 */
package presenter;

import android.app.Activity;

import doh.health.baselib.beans.BkFacilities;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.BookingContact;

/** Hands the top facilities to the booking home page. */
public class TopFacilitiesCallback extends LoadingCallback<BkFacilities> {
    private final BookingPresenter presenter;

    public TopFacilitiesCallback(BookingPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<BkFacilities> response) {
        Object view = presenter.getRootView();
        // The instanceof test both picks out an IBookingView and skips a null view, which is what
        // getRootView returns after the screen has gone.
        if (view instanceof BookingContact.IBookingView) {
            ((BookingContact.IBookingView) view).showFacilities(response.response);
        }
    }
}
