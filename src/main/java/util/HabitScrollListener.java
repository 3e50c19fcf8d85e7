package util;

import android.util.Log;

/**
 * Reports a native library that could not be loaded by either path, and names the process's own
 * folder for PathManager.
 */
public class HabitScrollListener {
    private static final String TAG = "LibLoad";

    public static void reportLoadFailure() {
        Log.w(TAG, "native library not loaded");
    }

    public static void reportFailure() {
        reportLoadFailure();
    }

    public static void reset() {
        reportLoadFailure();
    }

    /**
     * The per-process folder segment that PathManager appends to its cache and file roots, so that
     * the app's processes do not share one folder.
     */
    public static String b() {
        String name = android.app.Application.getProcessName();
        if (name == null) {
            return "main";
        }
        int colon = name.indexOf(':');
        return colon < 0 ? "main" : name.substring(colon + 1);
    }
}
