package com.ellaria.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** A named background thread that runs the tasks posted to it in order. */
public class TaskQueue implements Executor {
    final Handler handler;

    public TaskQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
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
