/*
 * Passes the whole saved-address answer body to showAddressList, reaching the view through the
 * presenter's view() method.
 */
package presenter;

import android.app.Activity;

import doh.health.baselib.beans.AddressBeanList;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/** Hands the saved addresses to the booking location picker. */
public class LocationRequestCallback extends LoadingCallback<AddressBeanList> {
    private final BookingLocationSearchPresenter presenter;

    public LocationRequestCallback(BookingLocationSearchPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<AddressBeanList> response) {
        // The answer is dropped when view() returns null. A missing body reaches showAddressList
        // as null.
        if (presenter.view() != null) presenter.view().showAddressList(response.response);
    }
}
