package u0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Overlay permission helpers. appContext is filled on first use by FloatActivity.
 */
public class OverlayPermissionHelper {
    public static Context appContext;

    /**
     * Opens the app's details screen in Settings, where the permission can be granted, with the
     * request code FloatActivity waits for.
     */
    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 756232212);
    }
}
