/*
 * Wraps an inflated health card layout rooted in a ConstraintLayout, and returns it from getRoot.
 * The constructor takes an inner card ConstraintLayout and a CustomRecyclerView for titles. It
 * also takes date, value, unit and hint text views, plus a bottom title and value pair.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.CustomRecyclerView;
import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutHealthCardBinding implements ViewBinding {
    /**
     * Outer ConstraintLayout, separate from the clHealthCard layout passed as the second argument.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutHealthCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHealthCard, @NonNull CustomRecyclerView rvTitle,
            @NonNull AppCompatTextView tvDate, @NonNull MediumBoldTextView tvValue,
            @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvHint,
            @NonNull MediumBoldTextView tvBottomTitle, @NonNull AppCompatTextView tvBottomValue) {
        this.rootView = rootView;
    }

    /**
     * Returns the outer layout, not clHealthCard, so the whole card is what gets attached.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
