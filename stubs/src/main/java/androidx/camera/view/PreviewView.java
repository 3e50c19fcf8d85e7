// Stand-in for CameraX (androidx.camera, not served here; the camera is a device): the view that
// shows the camera's frames. With no camera, a bound preview shows a plain grey frame, and
// getBitmap gives that frame at the view's size (null until a preview is bound and laid out).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private Preview preview;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return source -> {
            preview = source;
            setBackgroundColor(Color.GRAY);
        };
    }

    public Bitmap getBitmap() {
        if (preview == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }
}
