package permission;

import android.app.Activity;

/**
 * Runs work on the main thread of an activity.
 */
public class ThreadUtils {

    public static void runOnUi(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
