/*
 * Wraps an inflated image-picker grid cell whose top view is a SquareRelativeLayout, and returns
 * it from getRoot as a plain View.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.imagepicker.widget.SquareRelativeLayout;

public final class ItemImageSelectBinding implements ViewBinding {
    /**
     * Set once in the constructor; because it is final, the binding stays tied to that one cell.
     */
    @NonNull
    public final SquareRelativeLayout rootView;

    private ItemImageSelectBinding(@NonNull SquareRelativeLayout rootView,
            @NonNull AppCompatImageView ivImg, @NonNull AppCompatImageView ivSel) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
