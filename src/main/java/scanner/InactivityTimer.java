/*
 * A main-looper handler holds at most one pending finish of the activity, and battery broadcasts
 * decide whether it is rearmed or dropped. Each onActivity call cancels the old post before
 * posting again, so the five minutes count from the latest call.
 */
package scanner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a decode while the phone runs on battery; on
 * power the timer is off. The screen registers powerStatusReceiver itself.
 */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    public final Activity context;
    public boolean registered;
    public final BroadcastReceiver powerStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing extra reads as -1, and plugged value 0 means battery, so only a
                // positive plug type stops the timer.
                boolean onBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                if (onBattery) {
                    onActivity();
                } else {
                    cancel();
                }
            }
        }
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.context = activity;
        // One Runnable instance is kept so that removeCallbacks can match the exact object that
        // was posted.
        this.finish = activity::finish;
    }

    public synchronized void onActivity() {
        cancel();
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(finish);
    }
}
