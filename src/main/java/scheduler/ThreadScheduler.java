package scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the app's scheduler thread ("TaskScheduler"), named for its log lines; a task
 * that runs longer than timeoutMillis is reported.
 */
public class ThreadScheduler extends Handler {
    public final String name;
    public long timeoutMillis;

    public ThreadScheduler(Looper looper, String name) {
        super(looper);
        this.name = name;
    }

    /** Message 2 takes back the pending runs of the task it carries. */
    @Override
    public void handleMessage(android.os.Message msg) {
        if (msg.what == 2) removeCallbacksAndMessages(msg.obj);
    }

    @Override
    public void dispatchMessage(android.os.Message msg) {
        long start = System.currentTimeMillis();
        super.dispatchMessage(msg);
        long spent = System.currentTimeMillis() - start;
        if (timeoutMillis > 0 && spent > timeoutMillis) {
            android.util.Log.w(name, "task took " + spent + " ms");
        }
    }
}
