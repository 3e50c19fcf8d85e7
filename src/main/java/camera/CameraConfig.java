package camera;

/** Which activity takes the pictures (by class name); handed to {@link CameraLauncher#register}. */
public class CameraConfig {
    public String activityClassName;
}
