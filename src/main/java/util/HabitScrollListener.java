package util;

import android.util.Log;

/**
 * Reports a native library that could not be loaded by either path.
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
}
