/*
 * Handles one button of the photo dialog for one side of the identity document. The type (which
 * side) and which (which button) are fixed when the listener is built.
 */
package listener;

import doh.health.baselib.ui.dialog.ALMediaSelectDialog;
import doh.health.bookingmodule.ui.BookingIdentityVerificationFragment;

/** The buttons of the document's photo dialog: 0 takes a photo, 1 picks one from the album. */
public class AppointmentItemListener implements ALMediaSelectDialog.OnClickListener {
    private final BookingIdentityVerificationFragment fragment;
    private final int type;
    private final int which;

    public AppointmentItemListener(BookingIdentityVerificationFragment fragment, int type, int which) {
        this.fragment = fragment;
        this.type = type;
        this.which = which;
    }

    @Override
    public void onClick(ALMediaSelectDialog dialog) {
        // Any value of which other than 0 counts as the album. On that path the dialog is
        // dismissed here before the picker opens, while the photo path passes the dialog on to
        // onTakePhotoSelected.
        if (which == 0) {
            BookingIdentityVerificationFragment.onTakePhotoSelected(fragment, type, dialog);
        } else {
            if (dialog != null) dialog.dismiss();
            fragment.launchImagePicker(type);
        }
    }
}
