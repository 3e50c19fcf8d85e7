/*
 * Delivers the top doctors to the booking home page: on success, the BkDoctors body goes to
 * showDoctors unchanged.
 */
package presenter;

import android.app.Activity;

import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.BookingContact;

/** Hands the top doctors to the booking home page. */
public class TopDoctorsCallback extends LoadingCallback<BkDoctors> {
    private final BookingPresenter presenter;

    public TopDoctorsCallback(BookingPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<BkDoctors> response) {
        // The view is read as Object and tested with instanceof, so the call happens only for an
        // IBookingView. A null view, after the screen has gone, fails that test and is skipped.
        Object view = presenter.getRootView();
        if (view instanceof BookingContact.IBookingView) {
            ((BookingContact.IBookingView) view).showDoctors(response.response);
        }
    }
}
