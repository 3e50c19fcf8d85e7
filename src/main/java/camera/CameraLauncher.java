package camera;

/** Holds the camera screen registered by the caller and the request code its result comes back under. */
public final class CameraLauncher {
    public static final int requestCode = 1002;
    private static CameraConfig config;

    private CameraLauncher() {
    }

    public static void register(CameraConfig configuration) {
        config = configuration;
    }

    public static CameraConfig getConfig() {
        return config;
    }
}
