/*
 * Only the root view is set at construction. ivImage and ivCheckStatus are public and stay null
 * until they are assigned.
 */
package q1;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import doh.health.baselib.ui.widget.photoview.PhotoView;

/** The views of one preview page. */
public class PageViewHolder {
    public final View rootView;
    public PhotoView ivImage;
    public AppCompatImageView ivCheckStatus;

    public PageViewHolder(View rootView) {
        this.rootView = rootView;
    }
}
