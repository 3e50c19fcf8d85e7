/*
 * Waits for the camera permission for one side of the document. Once it is granted, it starts the
 * same photo path that the dialog's button 0 uses, with no dialog passed because none is open.
 */
package listener;

import java.util.List;

import doh.health.bookingmodule.ui.BookingIdentityVerificationFragment;
import permission.PermissionListener;

/** Once the camera may be used, the photo of the document side (type) is taken. */
public class PermissionTypeClickListener implements PermissionListener {
    private final BookingIdentityVerificationFragment fragment;
    private final int type;

    public PermissionTypeClickListener(BookingIdentityVerificationFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onGranted(List<String> grantedList) {
        BookingIdentityVerificationFragment.onTakePhotoSelected(fragment, type, null);
    }

    @Override
    public void onDenied(List<String> deniedList) {
    }

    @Override
    public void onDeniedNotAsk(List<String> deniedList) {
    }
}
