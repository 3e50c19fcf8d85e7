package permission;

import android.os.Handler;
import android.os.SystemClock;

import com.ellaria.framework.thread.AppThreads;

import java.util.concurrent.Executor;

import util.SelectedTypeFilter;

/**
 * The main-thread handler (made by AlhosnApplication at start) and the app's background threads.
 */
public final class ThreadUtils {
    public static final Handler mainHandler = SelectedTypeFilter.mainHandler;
    public static final Executor tag = SelectedTypeFilter.mainExecutor;
    public static final Scheduler instance = new Scheduler();

    private ThreadUtils() {
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        AppThreads.execute(task);
    }

    /** Runs tasks on a queue after a delay; a task is its own token, so it can be taken back. */
    public static final class Scheduler {
        /** Runs the task on the queue after delayMillis; replace first takes back its earlier runs. */
        public void run(Executor queue, long delayMillis, boolean replace, Runnable task) {
            if (replace) mainHandler.removeCallbacksAndMessages(task);
            mainHandler.postAtTime(() -> queue.execute(task), task, SystemClock.uptimeMillis() + delayMillis);
        }
    }
}
