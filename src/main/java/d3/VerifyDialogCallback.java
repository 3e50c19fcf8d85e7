package d3;

import androidx.annotation.NonNull;

import doh.health.baselib.ui.dialog.callback.EditCallback;
import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The identity-verification dialog's choice ("1" visitor, "2" UAE resident), handed to the
 * verification page as its type.
 */
public class VerifyDialogCallback implements EditCallback {
    private final HomeFragment fragment;

    public VerifyDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(@NonNull String result) {
        HomeFragment.certificationCallback(fragment, Integer.parseInt(result));
    }
}
