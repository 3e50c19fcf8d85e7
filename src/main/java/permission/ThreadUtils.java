package permission;

import android.os.Handler;

import java.util.concurrent.Executor;

import util.SelectedTypeFilter;

/**
 * Runs tasks later on a chosen executor: the delay is kept on the app's scheduler thread
 * (AlhosnApplication starts it), then the task is handed to the executor.
 */
public final class ThreadUtils {
    public static final Scheduler scheduler = new Scheduler();
    /** Runs tasks on the main thread. */
    public static final Executor mainExecutor = command -> SelectedTypeFilter.mainExecutor.execute(command);

    private ThreadUtils() {
    }

    public static final class Scheduler {
        /**
         * Hands task to executor after delayMillis; with replace, a run of the same task still
         * waiting is dropped first.
         */
        public void schedule(Executor executor, long delayMillis, boolean replace, Runnable task) {
            Handler handler = SelectedTypeFilter.threadPoolHandler;
            if (replace) {
                handler.removeCallbacksAndMessages(task);
            }
            handler.postAtTime(() -> executor.execute(task), task, android.os.SystemClock.uptimeMillis() + delayMillis);
        }
    }
}
