package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Checks runtime permissions and asks the user for them. */
public final class PermissionUtils {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) if (!hasPermission(context, permission)) return false;
        return true;
    }

    public static void requestPermissions(Context context, PermissionListener listener, String... permissions) {
        requestPermission(context, listener, permissions);
    }

    /** Asks for the permissions from the screen (an activity) that the context is. */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        request((Activity) context, listener, permissions);
    }

    /** Photos can be read: storage below Android 13, media images from 13 on. */
    public static boolean hasGalleryPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return hasPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return hasPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Photos can be read, from Android 14 on also when only some were allowed. */
    public static boolean hasStoragePermission(Context context) {
        return hasGalleryPermission(context) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && hasPermission(context, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
    }

    /** Opens this app's page in the system settings, where refused permissions can be granted. */
    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void guideToSettings(Activity activity) {
        openAppSettings(activity);
    }

    /**
     * Asks for the permissions through the activity's result registry and tells the listener:
     * onGranted when all were granted, else onDenied with those the app may ask for again and
     * onDeniedNotAsk with those refused for good.
     */
    @SuppressWarnings("unchecked")
    public static void request(Activity activity, PermissionListener listener, String... permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission#" + REQUESTS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    List<String> deniedNotAsk = new ArrayList<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (Boolean.TRUE.equals(entry.getValue())) {
                            granted.add(entry.getKey());
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                            denied.add(entry.getKey());
                        } else {
                            deniedNotAsk.add(entry.getKey());
                        }
                    }
                    if (result.isEmpty()) for (String permission : permissions) denied.add(permission);
                    if (denied.isEmpty() && deniedNotAsk.isEmpty()) {
                        listener.onGranted(granted);
                        return;
                    }
                    if (!denied.isEmpty()) listener.onDenied(denied);
                    if (!deniedNotAsk.isEmpty()) listener.onDeniedNotAsk(deniedNotAsk);
                });
        launcher[0].launch(permissions);
    }
}
