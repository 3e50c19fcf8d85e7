package com.ellaria.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.concurrent.Executor;

/** A named background thread that runs the tasks posted to it in order. */
public class TaskQueue implements Executor {
    final Handler handler;

    public TaskQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Runs the task on this queue after what is queued; the token marks it for removal. */
    public void post(Runnable task, Object token) {
        handler.postAtTime(task, token, SystemClock.uptimeMillis());
    }

    /** Drops the task's pending runs on this queue. */
    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
