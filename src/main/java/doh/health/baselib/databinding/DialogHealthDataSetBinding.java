/*
 * Binds a ConstraintLayout root for a health data dialog layout; the binding's only state is that
 * root, and getRoot returns it as the view the caller shows.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogHealthDataSetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Takes the root plus the layout's child views, a mix of image and text views, of which only
     * rootView is assigned; rootView is annotated NonNull because getRoot promises a non-null
     * result.
     */
    private DialogHealthDataSetBinding(@NonNull ConstraintLayout rootView,
                                       ConstraintLayout content, AppCompatImageView ic, AppCompatImageView im, AppCompatImageView imageView4,
                                       AppCompatTextView maxSte, AppCompatTextView sub, AppCompatTextView sub2, MediumBoldTextView t, AppCompatTextView t3,
                                       AppCompatTextView tAwake, AppCompatTextView tDeep, AppCompatTextView tLigh, AppCompatTextView tRe,
                                       AppCompatTextView tSportTime, AppCompatTextView tStep, AppCompatTextView tStep2,
                                       MediumBoldTextView tSubTitle, MediumBoldTextView tTitle, AppCompatTextView tUnit,
                                       AppCompatTextView tUnit2, AppCompatTextView tUnit3, View t2) {
        this.rootView = rootView;


    }


    /**
     * Returns the root stored by the constructor; it is non-null when the constructor got a
     * non-null root, as its annotation requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
