/*
 * Wraps an inflated immunization dialog layout and returns its root from getRoot. The
 * LinearLayoutCompat root is the only constructor argument.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LayoutDialogImmunizationBinding implements ViewBinding {
    /**
     * Assigned once; getRoot returns it.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    private LayoutDialogImmunizationBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
