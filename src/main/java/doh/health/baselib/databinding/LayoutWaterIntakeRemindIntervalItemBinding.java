/*
 * Holds the root LinearLayout of a one-line item whose constructor takes a single
 * AppCompatTextView, tvTime, besides the root; getRoot returns that root as a View.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutWaterIntakeRemindIntervalItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private LayoutWaterIntakeRemindIntervalItemBinding(@NonNull LinearLayout rootView,
                                                       @NonNull AppCompatTextView tvTime) {
        // Assigned once, so getRoot always yields this same LinearLayout.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
