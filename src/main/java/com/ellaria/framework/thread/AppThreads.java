package com.ellaria.framework.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's threads: the main-thread handler (under the names its callers use), a background pool
 * for work off the main thread, and the work queue for delayed background tasks. init() is called once from AlhosnApplication.onCreate.
 */
public final class AppThreads {
    public static final AppThreads INSTANCE = new AppThreads();
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Handler mainHandler = handler;
    public static MainLooperDispatcher main = new MainLooperDispatcher();
    /** The dispatcher of delayed tasks. */
    public static final TaskDispatcher DEFAULT_TYPE = TaskDispatcher.INSTANCE;
    private static ExecutorService background;
    /** The queue of background refreshes (such as the launcher badge). */
    public final TaskQueue workQueue = new TaskQueue("work");

    private AppThreads() {
    }

    public static synchronized void init() {
        if (background == null) {
            background = Executors.newCachedThreadPool();
        }
    }

    /** Runs the task on the main thread, after what is queued there. */
    public static void post(Runnable task) {
        handler.post(task);
    }

    /** Runs the task on the background pool. */
    public static void execute(Runnable task) {
        init();
        background.execute(task);
    }
}
