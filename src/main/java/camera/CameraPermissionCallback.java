/*
 * Starts the registered camera screen once camera permission is granted and relays its result.
 * onGranted builds the intent from the class name in CameraLauncher's config, so
 * CameraLauncher.register must run before any grant. It then registers a one-shot launcher in the
 * activity's result registry and launches it. When the result comes back, the launcher unregisters
 * itself and hands the result to captureCallback.
 */
package camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

import permission.PermissionListener;

/**
 * Once the camera may be used, opens the registered camera screen (photo only unless showVideo; in
 * crop mode it sends the photo to the crop screen itself) and hands its result to the callback.
 */
public class CameraPermissionCallback implements PermissionListener {
    private final Activity activity;
    private final ActivityResultCallback<ActivityResult> captureCallback;
    private final int requestCode;
    private final Bundle extras;
    private final boolean showVideo;
    private final boolean crop;

    public CameraPermissionCallback(Activity activity, ActivityResultCallback<ActivityResult> captureCallback,
                                    int requestCode, Bundle extras, boolean showVideo, boolean crop) {
        this.activity = activity;
        this.captureCallback = captureCallback;
        this.requestCode = requestCode;
        this.extras = extras;
        this.showVideo = showVideo;
        this.crop = crop;
    }

    @Override
    public void onGranted(List<String> grantedList) {
        Intent intent = new Intent().setClassName(activity, CameraLauncher.getConfig().activityClassName);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("showvideo", showVideo);
        // The crop flag travels under the key "corp"; the camera screen has to read that exact
        // key.
        intent.putExtra("corp", crop);
        // A one-element array lets the result lambda reach the launcher, which is only assigned
        // after register returns.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // Registering without a lifecycle owner means nothing clears this entry on its own. The
        // key includes requestCode, so requests with different codes get separate entries.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "camera#" + requestCode, new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistering before the callback frees the key, so a later grant can
                    // register it again.
                    launcher[0].unregister();
                    if (captureCallback != null) captureCallback.onActivityResult(result);
                });
        launcher[0].launch(intent);
    }

    /**
     * Denials do nothing: no screen opens and captureCallback is not called.
     */
    @Override
    public void onDenied(List<String> deniedList) {
    }

    @Override
    public void onDeniedNotAsk(List<String> deniedNotAskList) {
    }
}
