/*
 * Wraps an inflated data-sync list item rooted in a RelativeLayout, and exposes the root via
 * getRoot. Its constructor also takes an icon and a bold title view.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutDataSyncItemBinding implements ViewBinding {
    /**
     * Set once in the constructor and returned as is.
     */
    @NonNull
    public final RelativeLayout rootView;

    private LayoutDataSyncItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull MediumBoldTextView title) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
