package permissioncheck;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.List;

import permission.PermissionUtils;

/** Whether permissions are granted, and whether one was refused for good. */
public class PermissionChecker {
    public static final PermissionChecker DELEGATE = new PermissionChecker();

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Refused, and the system no longer shows its request (only the settings can grant it). */
    public boolean isPermanentlyDenied(Activity activity, String permission) {
        return !PermissionUtils.hasPermission(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
