package permission;

import android.os.Handler;

import com.ellaria.framework.thread.AppThreads;

import util.SelectedTypeFilter;

/**
 * The main-thread handler (made by AlhosnApplication at start) and the app's background threads.
 */
public final class ThreadUtils {
    public static final Handler mainHandler = SelectedTypeFilter.mainHandler;

    private ThreadUtils() {
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        AppThreads.execute(task);
    }
}
