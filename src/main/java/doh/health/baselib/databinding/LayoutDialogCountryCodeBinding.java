/*
 * Wraps an inflated country-code picker dialog rooted in a FrameLayout, and returns it from
 * getRoot. The constructor takes a cancel icon, a search edit field, a YCListView and an
 * empty-state text view.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.YCListView;

public final class LayoutDialogCountryCodeBinding implements ViewBinding {
    /**
     * Fixed at construction and never reassigned.
     */
    @NonNull
    public final FrameLayout rootView;

    private LayoutDialogCountryCodeBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivCancel, @NonNull AppCompatEditText etInfo,
            @NonNull YCListView listView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
