/*
 * Wraps an inflated carousel layout rooted in a LinearLayout that holds a Banner, and returns the
 * LinearLayout from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * 轮播控件布局
 */
public final class LayoutBannerBinding implements ViewBinding {

    /**
     * Fixed at construction; getRoot returns it unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    private LayoutBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
