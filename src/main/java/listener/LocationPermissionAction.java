package listener;

import java.util.List;

import doh.health.bookingmodule.ui.BookingLocationSearchFragment;
import permission.PermissionListener;

/** With the location permission the picker looks up where the device is; without it, it shows no current place. */
public class LocationPermissionAction implements PermissionListener {
    private final BookingLocationSearchFragment fragment;

    public LocationPermissionAction(BookingLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> grantedList) {
        fragment.presenterOf().requestLocation();
    }

    @Override
    public void onDenied(List<String> deniedList) {
    }

    @Override
    public void onDeniedNotAsk(List<String> deniedList) {
    }
}
