/*
 * Callers subclass this to receive the result. Refusals that are final arrive wrapped in a
 * PermissionResultAction; the other outcomes arrive as plain permission lists.
 */
package permission;

import java.util.List;

/** The answer to HealthEventObserver.requestPermissions. */
public abstract class HealthClickListener {
    public abstract void onGranted(List<String> grantedPermissions);

    public abstract void onDenied(List<String> deniedPermissions);

    public abstract void onDeniedNotAsk(PermissionResultAction permissionResultAction);
}
