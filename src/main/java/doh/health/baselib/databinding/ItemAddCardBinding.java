/*
 * Binds a RelativeLayout root for an add-card list item, and getRoot returns that root for the
 * list to display.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundedImageView;

public final class ItemAddCardBinding implements ViewBinding {
    public final RelativeLayout rootView;



    /**
     * Takes the root, three image views, a RoundedImageView and two text views; only rootView is
     * assigned, so the child views are reached only through getRoot.
     */
    private ItemAddCardBinding(RelativeLayout rootView, AppCompatImageView imgAddCard,
                               AppCompatImageView imgDel, AppCompatImageView img, RoundedImageView ip, AppCompatTextView tName, AppCompatTextView t) {
        this.rootView = rootView;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
