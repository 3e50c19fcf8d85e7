/*
 * Binds a LinearLayoutCompat root for a dialog offering three options, each made of an image, a
 * ConstraintLayout and a text view, plus a close layout and a title. getRoot returns only that
 * root.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectItemBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;



    /**
     * The parameters come in groups by kind: three image views, four ConstraintLayouts, then four
     * text views. Only rootView is stored, so the option views are not reachable through fields.
     */
    private DialogSelectItemBinding(LinearLayoutCompat rootView, AppCompatImageView iv4k, AppCompatImageView iv8k,
                                    AppCompatImageView ivFhd, ConstraintLayout layout4k, ConstraintLayout layout8k, ConstraintLayout layoutFhd,
                                    ConstraintLayout layoutRlClose, AppCompatTextView t4k, AppCompatTextView t8k, AppCompatTextView tFhd,
                                    AppCompatTextView tTitle) {
        this.rootView = rootView;

    }

    /**
     * Returns the LinearLayoutCompat root as a plain View, as ViewBinding requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }


}
