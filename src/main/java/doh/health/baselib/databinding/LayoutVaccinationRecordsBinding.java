/*
 * Keeps the outermost ConstraintLayout of a layout and returns it from getRoot; the constructor
 * takes a second ConstraintLayout, clRoot, along with a RecyclerView and two text views.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutVaccinationRecordsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutVaccinationRecordsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvRecords,
                                            @NonNull MediumBoldTextView tvTitle, @NonNull AppCompatTextView tvVaccinationMessage) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
