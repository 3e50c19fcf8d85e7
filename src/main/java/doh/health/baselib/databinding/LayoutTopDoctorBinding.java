/*
 * Holds the ConstraintLayout at the top of a layout and returns it through ViewBinding's getRoot;
 * the constructor also takes a RecyclerView, a MediumBoldTextView and a TextView.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutTopDoctorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutTopDoctorBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView rvDoctors, @NonNull MediumBoldTextView tvTitle,
                                   @NonNull TextView tvWorkingHours) {
        this.rootView = rootView;
    }

    /**
     * Satisfies ViewBinding by returning the stored root; the View return type hides the
     * ConstraintLayout type, which the public field still offers.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
