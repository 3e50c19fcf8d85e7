/*
 * Network callback for the top-doctors request. The activity, the loading flag and its text go to
 * LoadingCallback. On success it reads the presenter's root view at that moment and, if that view
 * implements IBookingDoctorsView, gives it the response body.
 */
package v2;

import android.app.Activity;

import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.BookingDoctorsContact;

/** Hands the top doctors to the all-top-doctors page. */
public class LoadDoctorsRequest extends LoadingCallback<BkDoctors> {
    private final BookingDoctorsPresenter presenter;

    public LoadDoctorsRequest(BookingDoctorsPresenter presenter, Activity activity, boolean showLoading, String loadingText) {
        super(activity, showLoading, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<BkDoctors> response) {
        Object view = presenter.getRootView();
        // A null or differently typed root view fails this check, and the result is dropped
        // without notice.
        if (view instanceof BookingDoctorsContact.IBookingDoctorsView) {
            ((BookingDoctorsContact.IBookingDoctorsView) view).showDoctors(response.response);
        }
    }
}
