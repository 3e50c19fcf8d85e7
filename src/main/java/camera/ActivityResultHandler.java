package camera;

import android.view.View;

import doh.health.baselib.capture.CameraTakeActivity;

/** The capture screen's back arrow: closes with no photo. */
public class ActivityResultHandler implements View.OnClickListener {
    private final CameraTakeActivity activity;

    public ActivityResultHandler(CameraTakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
