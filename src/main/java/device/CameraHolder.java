package device;

import android.hardware.Camera;

/** The camera the scanner opened, with its index. */
public class CameraHolder {
    public final Camera camera;
    public final int index;

    public CameraHolder(Camera camera, int index) {
        this.camera = camera;
        this.index = index;
    }
}
