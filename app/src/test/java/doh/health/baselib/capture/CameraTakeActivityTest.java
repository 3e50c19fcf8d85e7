/*
 * Walks through the passport capture flow. The hint shows the passport prompt, and the shutter
 * switches to the preview layout. Retake returns to the capture layout and clears the current
 * bitmap. A second shot, once confirmed, posts the passport type and a non-empty file path on
 * EVENT_TAKE_PHOTO_PATH, and the activity finishes.
 */
package doh.health.baselib.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import doh.health.baselib.R;
import doh.health.shield.AppTest;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTakeActivityTest extends AppTest {
    @Test
    public void passportPhotoIsRetakenThenConfirmedAndItsPathPosted() {
        List<Object> posted = new ArrayList<>();
        // observeForever records posts without a lifecycle owner, so they are collected while the
        // test drives the activity.
        LiveEventBus.get("EVENT_TAKE_PHOTO_PATH").observeForever(posted::add);
        CameraTakeActivity activity = Robolectric.buildActivity(CameraTakeActivity.class,
                new Intent().putExtra(CameraTakeActivity.EXTRA_TYPE, CameraTakeActivity.TYPE_PASSPORT)).setup().get();
        // Runs the work the activity posted during setup before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.verify_capture_passport), ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        View shutter = activity.findViewById(R.id.iv_take_photo);
        assertTrue(shutter.isEnabled()); // the camera is bound
        shutter.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_preview_pattern).getVisibility());
        activity.findViewById(R.id.tv_preview_retake).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_capture_pattern).getVisibility());
        assertEquals(null, activity.getCurrentBitmap());
        // Retake cleared the bitmap, so a second shot is needed before confirming.
        shutter.performClick();
        activity.findViewById(R.id.tv_preview_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first post is a Pair of the capture type and the saved file path.
        Pair<?, ?> photo = (Pair<?, ?>) posted.get(0);
        assertEquals(CameraTakeActivity.TYPE_PASSPORT, photo.getFirst());
        assertTrue(new File((String) photo.getSecond()).length() > 0);
        assertTrue(activity.isFinishing());
    }
}
