package callbacks;

import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.fragment.IMFragmentManager;

import doh.health.bookingmodule.ui.ConfirmBookingFragment;
import doh.health.bookingmodule.ui.HomeServiceFragment;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;
import dialogs.ConfirmDialog;

/**
 * The booking is done: its choices are dropped and the booking screens close, from the test choice
 * where the booking began up to this page, back to the page that opened it (the booking home).
 */
public class BookingSuccessListener implements ConfirmDialog.OnConfirmListener {
    private final ConfirmBookingFragment fragment;

    public BookingSuccessListener(ConfirmBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        AppointmentGlobal.INSTANCE.reset();
        IMFragmentManager manager = fragment.getMFragmentManager();
        @SuppressWarnings({"unchecked", "rawtypes"})
        Class<Fragment> start = (Class) HomeServiceFragment.class;
        manager.gobackFragment(start, true, manager.beginTransaction());
    }
}
