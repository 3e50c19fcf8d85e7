/*
 * Wraps the ConstraintLayout root of a list item layout as a ViewBinding. The private constructor
 * stores only the root view, and getRoot returns that exact object for the caller to place in a
 * container.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class BkLayoutItemTopFacilitiesBinding
implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private BkLayoutItemTopFacilitiesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView clientDetails, @NonNull MediumBoldTextView clientName, @NonNull TextView description) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
