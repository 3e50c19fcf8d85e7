/*
 * Wraps an inflated dialog list row whose top view is a LinearLayoutCompat, and hands that view
 * out through the ViewBinding interface.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemDialogImmunizationBinding implements ViewBinding {
    /**
     * Top-level view of the row, fixed at construction; getRoot returns this same instance on
     * every call.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    private ItemDialogImmunizationBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView tvTitle, @NonNull ImageView ivIcon,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatImageView ivNext) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
