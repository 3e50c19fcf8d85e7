package callbacks;

import doh.health.baselib.ui.dialog.callback.EditCallback;
import doh.health.bookingmodule.ui.HomeServiceFragment;

/** The choice of the verify dialog ("1" visitor, "2" UAE resident) opens the identity verification: type 0 (UID and passport) for a visitor, 1 (EID) for a resident. */
public class VerifyCallback implements EditCallback {
    private final HomeServiceFragment fragment;

    public VerifyCallback(HomeServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        HomeServiceFragment.openIdentityVerification(fragment, "1".equals(result) ? 0 : 1);
    }
}
