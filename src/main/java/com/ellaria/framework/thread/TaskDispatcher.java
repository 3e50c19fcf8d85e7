package com.ellaria.framework.thread;

/**
 * Posts tasks to the app's task queues after a delay. With replace set, a run of the same task
 * still pending on that queue is dropped first, so a burst of posts runs the task once. The
 * priority is the caller's label of the task; a queue runs its tasks in the order they fall due.
 */
public final class TaskDispatcher {
    public static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private TaskDispatcher() {
    }

    public void postDelayed(TaskQueue queue, long delayMillis, int priority, boolean replace, Runnable task) {
        if (replace) {
            queue.remove(task);
        }
        queue.handler.postDelayed(task, delayMillis);
    }
}
