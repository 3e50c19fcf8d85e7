package v0;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import u0.OverlayPermissionHelper;
import util.AppContextHolder;

/**
 * Whether the system lets this app draw over other apps (app op "system alert window").
 */
public class RomPermissionChecker {
    public static boolean isGranted() {
        Context context = OverlayPermissionHelper.appContext != null ? OverlayPermissionHelper.appContext : AppContextHolder.get();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
