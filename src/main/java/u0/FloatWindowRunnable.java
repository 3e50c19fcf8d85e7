package u0;

import com.ellaria.framework.utils.floatwindow.FloatActivity;

/**
 * Sends the permission activity to the back, for boards whose settings screen opens behind it.
 */
public class FloatWindowRunnable implements Runnable {
    private final FloatActivity activity;

    public FloatWindowRunnable(FloatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.moveTaskToBack(true);
    }
}
