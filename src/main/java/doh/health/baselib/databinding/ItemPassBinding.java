/*
 * Wraps an inflated pass item rooted in a LinearLayout, and exposes that root through the
 * ViewBinding contract.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemPassBinding implements ViewBinding {
    /**
     * Assigned in the constructor and returned as is by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    private ItemPassBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivQr) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
