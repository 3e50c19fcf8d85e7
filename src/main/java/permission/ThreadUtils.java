package permission;

import android.app.Activity;
import android.content.Context;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.Executor;

import com.ellaria.framework.thread.AppThreads;

import util.SelectedTypeFilter;

/**
 * The main-thread handler and queue, and the task scheduler on the app's scheduler thread (all made
 * by AlhosnApplication at start).
 */
public final class ThreadUtils {
    public static final Handler mainHandler = SelectedTypeFilter.mainHandler;
    public static final Executor mainQueue = SelectedTypeFilter.mainExecutor;
    public static final Executor mainExecutor = mainQueue;
    public static final Scheduler scheduler = new Scheduler(SelectedTypeFilter.threadPoolHandler);
    public static final Executor MAIN = mainQueue;
    public static final ThreadUtils SCHEDULER = new ThreadUtils();
    public static final Executor tag = mainQueue;
    public static final Scheduler instance = scheduler;
    public static final Executor defaultExecutor = mainQueue;

    private ThreadUtils() {
    }

    /** Hands the task to the executor after the delay; the flag (false at every call) changes nothing here. */
    public void runDelayed(Executor executor, long delayMillis, boolean flag, Runnable task) {
        scheduler.schedule(executor, delayMillis, false, task);
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        AppThreads.execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    public static void runOnUi(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public static void runOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /** Runs the task on the main thread: now when called there, else posted to it. */
    public static void runOnUi(Runnable runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    /** Runs the task on the main thread (the context only names the caller). */
    public static void runOnUiThread(Context context, Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Runs tasks on a queue after a delay. A task is its own token, so it can be taken back before
     * it runs (also through a message 2 carrying it, from another thread).
     */
    public static final class Scheduler {
        public final Handler handler;

        Scheduler(Handler handler) {
            this.handler = handler;
        }

        /** The same as schedule, under the name the scan screens call. */
        public void run(Executor queue, long delayMillis, boolean replace, Runnable task) {
            schedule(queue, delayMillis, replace, task);
        }

        /** The same as removeTask, under the name identity verification calls. */
        public void cancel(Runnable task) {
            removeTask(task);
        }

        /** The same as schedule, under the name identity verification calls. */
        public void postDelayed(Executor queue, long delayMillis, boolean replace, Runnable task) {
            schedule(queue, delayMillis, replace, task);
        }

        public void removeTask(Runnable task) {
            handler.removeCallbacksAndMessages(task);
        }

        /** Runs the task on the queue after delayMillis; replace first takes back its earlier runs. */
        public void schedule(Executor queue, long delayMillis, boolean replace, Runnable task) {
            if (replace) removeTask(task);
            handler.postAtTime(() -> queue.execute(task), task, SystemClock.uptimeMillis() + delayMillis);
        }
    }
}
