/*
 * Holds the root RelativeLayout of a list row whose constructor also takes two ImageViews and two
 * TextViews, and exposes that root through ViewBinding's getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemFolderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ListItemFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
                                  @NonNull ImageView ivSelected, @NonNull TextView tvFolderMedia,
                                  @NonNull TextView tvFolderName) {
        this.rootView = rootView;
    }

    /**
     * Returns the RelativeLayout as a View; use the public field when RelativeLayout-specific
     * methods are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
