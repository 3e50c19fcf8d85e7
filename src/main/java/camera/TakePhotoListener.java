/*
 * Takes the current preview frame through CameraController and switches the screen from capture to
 * preview. RetakeListener reverses the switch, and ConfirmListener saves the bitmap held here.
 */
package camera;

import android.graphics.Bitmap;
import android.view.View;

import doh.health.baselib.capture.CameraTakeActivity;

/** The shutter: the preview's frame becomes the photo shown for confirm or retake. */
public class TakePhotoListener implements View.OnClickListener {
    private final CameraTakeActivity activity;

    public TakePhotoListener(CameraTakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap photo = activity.cameraController.takePhoto();
        // The frame is null until the camera is bound; the tap is then ignored and the capture
        // controls stay.
        if (photo == null) {
            return;
        }
        activity.setCurrentBitmap(photo);
        activity.previewPicture.setImageBitmap(photo);
        activity.capturePattern.setVisibility(View.GONE);
        activity.previewPattern.setVisibility(View.VISIBLE);
        activity.previewPatternBackground.setVisibility(View.VISIBLE);
    }
}
