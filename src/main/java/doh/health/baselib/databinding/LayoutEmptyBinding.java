package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R;

/**
 * 空视图
 */
public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root again, under the name the pages read. */
    @NonNull
    public final LinearLayout rootLayout;

    private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivEmpty,
            @NonNull AppCompatTextView tvEmpty) {
        this.rootView = rootView;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds an already-inflated empty-view layout. iv_empty and tv_empty must both exist, or a
     * NullPointerException naming the first missing ID is thrown.
     */
    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.iv_empty;

        AppCompatImageView ivEmpty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivEmpty != null) {
            id = R.id.tv_empty;

            AppCompatTextView tvEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty != null) {

                // A root that is not a LinearLayout fails this cast with ClassCastException.
                return new LayoutEmptyBinding((LinearLayout) rootView, ivEmpty, tvEmpty);
            }
        }
        // id still holds the ID whose lookup failed, so the message names that exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
