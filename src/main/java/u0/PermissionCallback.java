package u0;

/**
 * Receives the result of a floating-window permission request.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
