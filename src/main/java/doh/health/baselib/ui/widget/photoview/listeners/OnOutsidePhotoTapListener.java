package doh.health.baselib.ui.widget.photoview.listeners;

import android.widget.ImageView;

/**
 * A callback to be invoked when the Photo is tapped with a single tap outside the image bounds
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive a tap outside the photo.
     *
     * @param imageView - ImageView the user has tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
