/*
 * Holds the root ConstraintLayout of a record row and hands it out through ViewBinding; compared
 * with LayoutVaccineRecordItemBinding, its constructor takes a nested
 * LayoutVaccineRecordItemChildBinding and a LinearLayout named vaccineRecordItems in place of a
 * RecyclerView.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

/**
 * 疫苗接种记录item
 */
public final class LayoutVaccineRecordItemNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * vaccineRecordChild arrives as a binding object rather than a view, so its root is reached
     * through that object's own getRoot.
     */
    private LayoutVaccineRecordItemNewBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull AppCompatImageView ivArrow,
                                              @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivVaccinationStatus,
                                              @NonNull RelativeLayout printLayout, @NonNull View topLine,
                                              @NonNull MediumBoldTextView tvCount, @NonNull AppCompatTextView tvVaccineTime,
                                              @NonNull LayoutVaccineRecordItemChildBinding vaccineRecordChild,
                                              @NonNull LinearLayout vaccineRecordItems) {
        this.rootView = rootView;
    }

    /**
     * Returns the stored root as a View, as ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
