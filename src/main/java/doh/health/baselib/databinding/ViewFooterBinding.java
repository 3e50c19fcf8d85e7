/*
 * Holds a layout's root view and returns it through ViewBinding; the constructor also takes two
 * ImageViews, ivLoading and ivNoMore, and a TextView, tvLoadMore.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 加载更多
 */
public final class ViewFooterBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, this field is typed as a plain View, so reading it instead
     * of calling getRoot saves no cast.
     */
    @NonNull
    public final View rootView;

    private ViewFooterBinding(@NonNull View rootView, @NonNull ImageView ivLoading,
                              @NonNull ImageView ivNoMore, @NonNull TextView tvLoadMore) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
