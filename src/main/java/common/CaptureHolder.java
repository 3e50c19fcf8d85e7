package common;

/**
 * The last capture of CameraActivity, read by the screen that opened it: resultType 1 photo
 * (photoData, rotation, cameraFacing), 2 video (videoPath), 0 closed without one.
 */
public final class CaptureHolder {
    public static byte[] photoData;
    public static int resultType;
    public static int rotation;
    public static int cameraFacing;
    public static String videoPath;

    private CaptureHolder() {
    }
}
