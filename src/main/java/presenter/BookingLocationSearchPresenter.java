package presenter;

import android.location.Location;

import java.util.ArrayList;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.bookingmodule.ui.mvp.contact.BookingLocationSearchContact;
import utils.LastKnownLocation;

/** The place where the device is now, for the booking location picker. */
public class BookingLocationSearchPresenter extends BasePresenter<Object> {

    BookingLocationSearchContact.IBookingLocationSearchView view() {
        Object view = getRootView();
        return view instanceof BookingLocationSearchContact.IBookingLocationSearchView
                ? (BookingLocationSearchContact.IBookingLocationSearchView) view : null;
    }

    /** The places at the device's last known position (none when it knows none). */
    public void requestLocation() {
        Location location = LastKnownLocation.get();
        if (location == null) {
            if (view() != null) view().showSuggestions(new ArrayList<>());
            return;
        }
        addSubscription(BookingMapLocationSearchPresenter.nearby(location.getLatitude(), location.getLongitude(), 500)
                .subscribe(places -> {
                    if (view() != null) view().showSuggestions(places);
                }, error -> {
                    if (view() != null) view().showSuggestions(new ArrayList<>());
                }));
    }
}
