package u0;

/**
 * The callback type FloatActivity.request takes; callers override the results they need.
 */
public class PermissionCallbackImpl implements PermissionCallback {
    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied() {
    }
}
