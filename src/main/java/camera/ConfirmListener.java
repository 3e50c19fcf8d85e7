package camera;

import android.graphics.Bitmap;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import doh.health.baselib.capture.CameraTakeActivity;
import kotlin.Pair;

/**
 * Confirm: the photo is saved as a JPEG in the app's cache and its path goes out on
 * EVENT_TAKE_PHOTO_PATH with the capture type (a Pair of type and path); the screen closes.
 */
public class ConfirmListener implements View.OnClickListener {
    private final CameraTakeActivity activity;

    public ConfirmListener(CameraTakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap photo = activity.getCurrentBitmap();
        if (photo == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "capture_" + activity.getCaptureType() + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        LiveEventBus.get("EVENT_TAKE_PHOTO_PATH").post(new Pair<>(activity.getCaptureType(), file.getPath()));
        activity.finish();
    }
}
