package com.ellaria.framework.thread;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Posts tasks to the app's task queues after a delay. With replace set, a run of the same task
 * still pending on that queue is dropped first, so a burst of posts runs the task once. The
 * priority is the caller's label of the task; a queue runs its tasks in the order they fall due.
 * cancel drops a task's pending run on the queue it was last posted to.
 */
public final class TaskDispatcher {
    public static final TaskDispatcher INSTANCE = new TaskDispatcher();
    public static final TaskDispatcher instance = INSTANCE;
    /** The queue of delayed tasks that wait for a state to settle (such as a voice resume). */
    public final TaskQueue pending = new TaskQueue("pending");
    /** The queue of event deliveries. */
    public final TaskQueue worker = new TaskQueue("worker");
    private final Map<Runnable, TaskQueue> posted = Collections.synchronizedMap(new WeakHashMap<>());

    private TaskDispatcher() {
    }

    public void postDelayed(TaskQueue queue, long delayMillis, int priority, boolean replace, Runnable task) {
        if (replace) {
            queue.remove(task);
        }
        posted.put(task, queue);
        queue.handler.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        TaskQueue queue = posted.remove(task);
        if (queue != null) {
            queue.remove(task);
        }
    }
}
