/*
 * Wraps an inflated certification card layout whose outer view is a ConstraintLayout, and returns
 * that view from getRoot. The constructor takes the root first. It then takes the card's header
 * and footer sections, two RecyclerViews, a status row, two header images, and labelled name,
 * appointment and room text views with their expired variants.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutCertificationCardBinding implements ViewBinding {
    /**
     * Outer ConstraintLayout. The clHeader, clFooter and clHeader2 constructor arguments are other
     * ConstraintLayouts of the same type, so they are easy to confuse with this root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutCertificationCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clFooter,
            @NonNull RecyclerView rvData3, @NonNull LinearLayout llStatus,
            @NonNull ConstraintLayout clHeader2, @NonNull AppCompatImageView ivHead1,
            @NonNull AppCompatImageView ivHead2, @NonNull RecyclerView rvData2,
            @NonNull AppCompatTextView tvNameValue, @NonNull AppCompatTextView tvAppointmentValue,
            @NonNull MediumBoldTextView tvAppointment, @NonNull MediumBoldTextView tvRoom,
            @NonNull MediumBoldTextView tvName, @NonNull AppCompatTextView tvRoomValue,
            @NonNull AppCompatTextView tvAppointmentExpired,
            @NonNull AppCompatTextView tvRoomExpired) {
        this.rootView = rootView;
    }

    /**
     * Returns the outer card layout as a View, as ViewBinding requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
