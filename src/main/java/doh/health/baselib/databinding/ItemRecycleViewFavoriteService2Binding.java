/*
 * Wraps an inflated favorite-service list row rooted in a RelativeLayout, and getRoot hands that
 * root back so callers can add it to a view hierarchy.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecycleViewFavoriteService2Binding implements ViewBinding {
    /**
     * The row's root, fixed in the constructor and never reassigned.
     */
    @NonNull
    public final RelativeLayout rootView;

    private ItemRecycleViewFavoriteService2Binding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRight,
            @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
