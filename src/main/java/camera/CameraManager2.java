package camera;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

import device.CameraHolder;

/**
 * The scanner's camera: opens the back camera on the preview surface (portrait) and keeps it in
 * openCamera until the screen releases it; the framing rects are dropped with it.
 */
public class CameraManager2 {
    public final Application context;
    public CameraHolder openCamera;
    public Rect framingRect;
    public Rect framingRectInPreview;

    public CameraManager2(Application context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (openCamera == null) {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            openCamera = new CameraHolder(camera, 0);
        }
        Camera camera = openCamera.camera;
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }
}
