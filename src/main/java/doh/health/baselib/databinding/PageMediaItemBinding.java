/*
 * Holds the root RelativeLayout of a page layout and returns that root through ViewBinding; the
 * constructor also takes an AppCompatImageView and the project's PhotoView widget.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.photoview.PhotoView;

public final class PageMediaItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private PageMediaItemBinding(@NonNull RelativeLayout rootView,
                                 @NonNull AppCompatImageView ivVideo, @NonNull PhotoView photoView) {
        // This reference is the only state kept, and getRoot reads it back.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
