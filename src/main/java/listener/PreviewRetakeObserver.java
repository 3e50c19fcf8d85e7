package listener;

import androidx.lifecycle.Observer;

import doh.health.baselib.imagepicker.ui.PreviewSelectActivity;

/** EVENT_CROP_RETAKE: the crop was delivered, so the preview closes too. */
public class PreviewRetakeObserver implements Observer<Object> {
    private final PreviewSelectActivity activity;

    public PreviewRetakeObserver(PreviewSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.finish();
    }
}
