/*
 * Binds a LinearLayout root for an invalid QR code dialog and returns that root from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogInvalidQrCodeBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Keeps only rootView; alNotice is accepted as an argument but not assigned to a field.
     */
    private DialogInvalidQrCodeBinding(LinearLayout rootView, TextView alNotice) {
        this.rootView = rootView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
