package listeners;

import androidx.lifecycle.Observer;

import doh.health.bookingmodule.ui.BookingFragment;

/**
 * The booking page's event observers, picked by case: 0 the avatar changed, 1 the newest
 * notification arrived, 2 the network came back, 3 the default list changed.
 */
public class BookingEventObserver implements Observer<Object> {
    private final BookingFragment fragment;
    private final int which;

    public BookingEventObserver(BookingFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onChanged(Object any) {
        switch (which) {
            case 0:
                fragment.loadUserAvatar();
                break;
            case 1:
                fragment.showNewestNotify(any);
                break;
            case 2:
            case 3:
                fragment.reloadOnProfileUpdate(fragment, any);
                break;
        }
    }
}
