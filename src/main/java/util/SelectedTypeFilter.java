package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import scheduler.ThreadScheduler;

/**
 * Process-wide handlers and executors that AlhosnApplication builds once at start, and the jump back
 * to an activity (the main page) that MNavigator makes before it adds a fragment there.
 */
public final class SelectedTypeFilter {
    public static boolean initialized;
    public static Handler mainHandler;
    public static Executor mainExecutor;
    public static Handler uiHandler;
    public static Executor uiExecutor;
    public static HandlerThread schedulerThread;
    public static ThreadScheduler threadPoolHandler;

    private SelectedTypeFilter() {
    }

    /** Brings the activity to the front, closing those above it. */
    public static void binding(Context context, Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
