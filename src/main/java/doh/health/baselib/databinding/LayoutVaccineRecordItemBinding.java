/*
 * Holds the root ConstraintLayout of a record row and exposes it through ViewBinding; the
 * constructor also receives image views, a LinearLayout, a RelativeLayout, a RecyclerView, a plain
 * View named topLine and further ConstraintLayouts.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutVaccineRecordItemBinding implements ViewBinding {
    /**
     * Final and non-null, and assigned exactly once by the constructor, so getRoot returns the
     * same instance for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes twelve non-null arguments; of the three ConstraintLayouts (rootView, clRoot,
     * vaccineRecordLayout), only rootView becomes the binding's root.
     */
    private LayoutVaccineRecordItemBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivArrow,
                                           @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivVaccinationStatus,
                                           @NonNull LinearLayout llVaccineTime, @NonNull RelativeLayout printLayout,
                                           @NonNull RecyclerView rvRecordItems, @NonNull View topLine,
                                           @NonNull MediumBoldTextView tvCount, @NonNull AppCompatTextView tvVaccineTime,
                                           @NonNull ConstraintLayout vaccineRecordLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
