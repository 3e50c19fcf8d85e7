package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the last accepted click is at least intervalMs old. The last click
 * time is kept per listener, or shared by all global listeners.
 */
public class DebouncingClickListener implements View.OnClickListener {
    private static long lastGlobalClick;

    private final boolean global;
    private final long intervalMs;
    private final View.OnClickListener listener;
    private long lastClick;

    public DebouncingClickListener(boolean global, long intervalMs, View.OnClickListener listener) {
        this.global = global;
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        long last = global ? lastGlobalClick : lastClick;
        if (last != 0 && now - last < intervalMs) {
            return;
        }
        if (global) {
            lastGlobalClick = now;
        } else {
            lastClick = now;
        }
        listener.onClick(v);
    }
}
