/*
 * Writes the slot dialog's choice into AppointmentGlobal and refreshes the booking details.
 */
package callbacks;

import doh.health.baselib.beans.DoctorSlotBean;
import doh.health.bookingmodule.ui.BookingDetailsFragment;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;

/** The doctor and time confirmed in the slot dialog, for the day picked on the calendar. */
public class DoctorDialogCallback {
    private final BookingDetailsFragment fragment;

    public DoctorDialogCallback(BookingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSelected(String time, DoctorSlotBean doctor) {
        // The day comes from the fragment's current calendar, so a day must be picked before the
        // dialog confirms.
        AppointmentGlobal.INSTANCE.setSelectCalendar(fragment.getCalendar());
        AppointmentGlobal.INSTANCE.setSelectTime(time);
        AppointmentGlobal.INSTANCE.setSelectDoctorBean(doctor);
        // Clears the doctor row's selected state once a slot is chosen.
        fragment.binding.chooseDoctorLayout.setSelected(false);
        fragment.refreshDateTimeView();
        fragment.updateConfirmButton();
    }
}
