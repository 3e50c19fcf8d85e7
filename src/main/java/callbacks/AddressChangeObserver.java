package callbacks;

import androidx.lifecycle.Observer;

import doh.health.bookingmodule.ui.BookingDetailsFragment;

/** Address events on the booking details: 0 an address was saved, 1 an address (its id) was deleted. */
public class AddressChangeObserver implements Observer<Object> {
    private final BookingDetailsFragment fragment;
    private final int which;

    public AddressChangeObserver(BookingDetailsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        if (which == 0) {
            BookingDetailsFragment.onAddressInfoChanged(fragment, value);
        } else {
            BookingDetailsFragment.onAddressDeleted(fragment, value);
        }
    }
}
