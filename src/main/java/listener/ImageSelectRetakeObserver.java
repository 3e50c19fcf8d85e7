package listener;

import androidx.lifecycle.Observer;

import doh.health.baselib.imagepicker.ui.ImageSelectActivity;

/** EVENT_CROP_RETAKE: the crop was delivered, so the picker closes too. */
public class ImageSelectRetakeObserver implements Observer<Object> {
    private final ImageSelectActivity activity;

    public ImageSelectRetakeObserver(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.finish();
    }
}
