/*
 * Wraps an inflated general dialog layout rooted in a LinearLayout, and returns that root from
 * getRoot. Its constructor takes title, description, confirm, cancel and close text views, two
 * custom content containers, a button row and a divider view.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.AlTextView;
import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutDialogBinding implements ViewBinding {
    /**
     * Outer LinearLayout. The customLayout and llBtnLayout constructor arguments are further
     * LinearLayouts, not this root.
     */
    @NonNull
    public final LinearLayout rootView;

    private LayoutDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvConfirm,
            @NonNull LinearLayout customLayout, @NonNull FrameLayout customLayoutBottom,
            @NonNull AlTextView tvCancel, @NonNull LinearLayout llBtnLayout,
            @NonNull View vLine, @NonNull MediumBoldTextView tvClose) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
