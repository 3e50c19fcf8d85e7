/*
 * A process-wide singleton that holds the listeners waiting for a cropped bitmap and calls each of
 * them when notifyImageCrop receives the result. instance() and getInstance() return the same
 * object. Listeners are added, removed or swapped through the public list or through its getter
 * and setter.
 */
package crop;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Hands a finished avatar crop to the screens waiting for it. */
public final class CropCallbackHolder {
    private static final CropCallbackHolder INSTANCE = new CropCallbackHolder();

    public interface OnImageCropListener {
        void onImageCrop(Bitmap bitmap);
    }

    public List<OnImageCropListener> listeners = new ArrayList<>();

    private CropCallbackHolder() {
    }

    public static CropCallbackHolder instance() {
        return INSTANCE;
    }

    public static CropCallbackHolder getInstance() {
        return INSTANCE;
    }

    public List<OnImageCropListener> getImageCropCompleteListeners() {
        return listeners;
    }

    /**
     * Replaces the whole list, so listeners in the old list are no longer called.
     */
    public void setImageCropCompleteListeners(List<OnImageCropListener> imageCropCompleteListeners) {
        listeners = imageCropCompleteListeners;
    }

    public void notifyImageCrop(Bitmap bitmap) {
        // Iterates over a copy, so a listener can add or remove listeners inside onImageCrop
        // without a ConcurrentModificationException. Those changes take effect from the next crop.
        for (OnImageCropListener listener : new ArrayList<>(listeners)) {
            listener.onImageCrop(bitmap);
        }
    }
}
