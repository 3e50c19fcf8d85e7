/*
 * Wraps an inflated action-bar layout whose outermost view is a ConstraintLayout, and returns that
 * outer view from getRoot. The constructor takes the root first, followed by the bar's nested
 * layout, image views, edit fields and text views in a fixed parameter order. The root is the
 * value that rootView holds.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class LayoutActionbarBinding implements ViewBinding {
    /**
     * Outermost ConstraintLayout, distinct from the nested actionbar ConstraintLayout that is
     * passed as the second constructor argument.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutActionbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionbar, @NonNull AppCompatImageView ivLeft,
            @NonNull RoundImageView ivRight, @NonNull AppCompatEditText ac,
            @NonNull AppCompatEditText etWithClose, @NonNull AppCompatEditText etPwd,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivClosePwd,
            @NonNull TextView tvWithCancel, @NonNull TextView tvWithTv,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvAddress,
            @NonNull MediumBoldTextView tvWith, @NonNull TextView tvWithAll) {
        this.rootView = rootView;
    }

    /**
     * Returns rootView rather than the nested actionbar layout, so a caller that attaches this
     * binding to a parent gets the whole inflated tree.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
