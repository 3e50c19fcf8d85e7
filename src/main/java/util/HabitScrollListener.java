package util;

import android.util.Log;

/**
 * Reports a native library that could not be loaded by either path, and names the process's own
 * folder for PathManager.
 */
public class HabitScrollListener {
    private static final String TAG = "LibLoad";
    private static HabitScrollListener instance;

    /**
     * One bit per character below U+0800 (byte c >> 3, bit c & 7): set for the Arabic letters, whose
     * country names are indexed under their English name.
     */
    public final byte[] mask = new byte[256];

    private HabitScrollListener() {
        for (int c = 0x0600; c <= 0x06FF; c++) {
            mask[c >> 3] |= (byte) (1 << (c & 7));
        }
    }

    public static synchronized HabitScrollListener getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new HabitScrollListener();
        }
        return instance;
    }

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
