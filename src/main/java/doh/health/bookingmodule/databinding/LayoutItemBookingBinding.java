/*
 * Binds an already inflated booking item view whose root is itself the content container, so bind
 * does no child lookups.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemBookingBinding
implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;

    private LayoutItemBookingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static LayoutItemBookingBinding bind(@NonNull View rootView) {
        // Both fields end up pointing to the same LinearLayout; any other root type makes this
        // cast throw ClassCastException.
        LinearLayout contentLayout = (LinearLayout)rootView;
        return new LayoutItemBookingBinding((LinearLayout)rootView, contentLayout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
