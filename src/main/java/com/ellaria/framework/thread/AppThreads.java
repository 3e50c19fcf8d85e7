package com.ellaria.framework.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's threads: the main-thread handler (under the names its callers use) and a background
 * pool for work off the main thread. init() is called once from AlhosnApplication.onCreate.
 */
public final class AppThreads {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Handler mainHandler = handler;
    public static MainLooperDispatcher main = new MainLooperDispatcher();
    private static ExecutorService background;

    private AppThreads() {
    }

    public static synchronized void init() {
        if (background == null) {
            background = Executors.newCachedThreadPool();
        }
    }

    /** Runs the task on the background pool. */
    public static void execute(Runnable task) {
        init();
        background.execute(task);
    }
}
