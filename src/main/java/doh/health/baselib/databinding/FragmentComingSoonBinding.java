/*
 * Binds a RelativeLayout root for a coming-soon fragment and returns it from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;

public final class FragmentComingSoonBinding implements ViewBinding {
    public final RelativeLayout rootView;


    /**
     * Private constructor; the ALBaseActionBar argument is not stored, so rootView is the
     * binding's only state.
     */
    private FragmentComingSoonBinding(RelativeLayout rootView, ALBaseActionBar abbar) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
