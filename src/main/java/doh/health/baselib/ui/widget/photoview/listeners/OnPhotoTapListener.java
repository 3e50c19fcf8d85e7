package doh.health.baselib.ui.widget.photoview.listeners;

import android.widget.ImageView;

/**
 * A callback to be invoked when the Photo is tapped with a single
 * tap.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param view - View the user tapped.
     * @param x - X position of the tap.
     * @param y - Y position of the tap.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
