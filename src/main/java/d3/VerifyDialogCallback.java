package d3;

import androidx.annotation.NonNull;

import doh.health.baselib.ui.dialog.callback.EditCallback;
import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The identity-verification dialog's choice ("1" visitor, "2" UAE resident), handed to the
 * verification page as its type (0 visitor, 1 resident).
 */
public class VerifyDialogCallback implements EditCallback {
    private final HomeFragment fragment;

    public VerifyDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(@NonNull String result) {
        // the verification page takes type 0 for a visitor (UID and passport), 1 for a resident (EID)
        HomeFragment.certificationCallback(fragment, "1".equals(result) ? 0 : 1);
    }
}
