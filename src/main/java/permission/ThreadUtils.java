package permission;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Work handed to a thread later: MAIN runs it on the main thread; SCHEDULER delays it. */
public final class ThreadUtils {
    public static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    public static final ThreadUtils SCHEDULER = new ThreadUtils();

    private final Handler timer = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Hands the task to the executor after the delay; the flag (false at every call) changes nothing here. */
    public void runDelayed(Executor executor, long delayMillis, boolean flag, Runnable task) {
        timer.postDelayed(() -> executor.execute(task), delayMillis);
    }
}
