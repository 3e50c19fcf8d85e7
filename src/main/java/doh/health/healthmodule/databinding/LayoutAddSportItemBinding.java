/*
 * Holds the root RelativeLayout of an item layout as a ViewBinding and hands it back from getRoot.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutAddSportItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Private, so only code inside this class can create an instance.
     */
    private LayoutAddSportItemBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull AppCompatImageView ivSportImg,
                                      @NonNull AppCompatTextView tvSportName) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root passed to the constructor, unchanged on every call.
        return this.rootLayout;
    }
}
