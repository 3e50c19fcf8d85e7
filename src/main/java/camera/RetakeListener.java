/*
 * Undoes TakePhotoListener's switch: the held bitmap and the shown image are cleared, the preview
 * layers hidden and the capture controls shown again.
 */
package camera;

import android.view.View;

import doh.health.baselib.capture.CameraTakeActivity;

/** Retake: the photo is dropped and the camera shows again. */
public class RetakeListener implements View.OnClickListener {
    private final CameraTakeActivity activity;

    public RetakeListener(CameraTakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the bitmap null, ConfirmListener's click returns without saving.
        activity.setCurrentBitmap(null);
        activity.previewPicture.setImageDrawable(null);
        activity.previewPattern.setVisibility(View.GONE);
        activity.previewPatternBackground.setVisibility(View.GONE);
        activity.capturePattern.setVisibility(View.VISIBLE);
    }
}
