package ai.security;

import android.util.Log;

/**
 * Log of the native library loader.
 */
public class AppLog {
    private static final String TAG = "SDLog";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
