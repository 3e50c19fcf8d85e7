package permission;

import java.util.List;

/** The permissions refused for good in a request: only the system settings can grant them now. */
public class PermissionResultAction {
    public final List<String> permissions;

    public PermissionResultAction(List<String> permissions) {
        this.permissions = permissions;
    }
}
