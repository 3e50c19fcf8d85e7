package scheduler;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs each task on the looper of its handler. */
public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
