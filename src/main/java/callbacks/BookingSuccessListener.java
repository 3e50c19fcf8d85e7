package callbacks;

import doh.health.bookingmodule.ui.ConfirmBookingFragment;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;
import dialogs.ConfirmDialog;

/** The booking is done: its choices are dropped and the booking screens close. */
public class BookingSuccessListener implements ConfirmDialog.OnConfirmListener {
    private final ConfirmBookingFragment fragment;

    public BookingSuccessListener(ConfirmBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        AppointmentGlobal.INSTANCE.reset();
        fragment.getMFragmentManager().backupFragment(fragment);
    }
}
