package com.ellaria.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;

/** A named background thread that runs the tasks posted to it in order. */
public class TaskQueue {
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
}
