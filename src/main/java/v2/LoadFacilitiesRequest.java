/*
 * Network callback for the facility lists. It always asks LoadingCallback for the loading display,
 * with the caller's text. On success it passes the response body to the presenter's current root
 * view, but only when that view implements IBookingFacilitiesView.
 */
package v2;

import android.app.Activity;

import doh.health.baselib.beans.BkFacilities;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.BookingFacilitiesContact;

/** Hands the facilities to a facility list page, with the loading dialog while they load. */
public class LoadFacilitiesRequest extends LoadingCallback<BkFacilities> {
    private final BookingFacilitiesPresenter presenter;

    public LoadFacilitiesRequest(BookingFacilitiesPresenter presenter, Activity activity, String loadingText) {
        // showLoading is fixed to true here, unlike LoadDoctorsRequest, whose caller chooses it.
        super(activity, true, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<BkFacilities> response) {
        Object view = presenter.getRootView();
        // Checked at response time: a null or other kind of root view means the facilities are not
        // shown.
        if (view instanceof BookingFacilitiesContact.IBookingFacilitiesView) {
            ((BookingFacilitiesContact.IBookingFacilitiesView) view).showFacilities(response.response);
        }
    }
}
