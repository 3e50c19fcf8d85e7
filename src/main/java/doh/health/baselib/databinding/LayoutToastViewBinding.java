/*
 * Exposes, through ViewBinding, a layout whose outermost view is an AppCompatTextView; getRoot
 * returns that final field as a View.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutToastViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    private LayoutToastViewBinding(@NonNull AppCompatTextView rootView,
                                   @NonNull AppCompatTextView tvMessage) {
        // This is the only assignment to rootView, so the reference never changes after
        // construction.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
