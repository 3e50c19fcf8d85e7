/*
 * Binds a FrameLayout root for an avatar crop fragment and returns that root from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.imagepicker.widget.SuperImageView;

public final class FragmentAvatarCropBinding implements ViewBinding {
    public final FrameLayout rootView;


    /**
     * Keeps rootView only; the inner FrameLayout and the SuperImageView arguments are not
     * assigned.
     */
    private FragmentAvatarCropBinding(FrameLayout rootView, FrameLayout fl, SuperImageView iv) {
        this.rootView = rootView;
    }


    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
