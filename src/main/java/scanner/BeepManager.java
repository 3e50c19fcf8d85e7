package scanner;

import android.app.Activity;
import android.content.Context;

/** Feedback on a decoded code: the phone vibrates unless the app's setting turned it off. */
public class BeepManager {
    public final Context context;
    public boolean vibrate;

    public BeepManager(Activity activity) {
        this.context = activity;
    }

    /** Reads the vibrate setting again (on unless "scan_vibrate" was set to false). */
    public synchronized void updatePrefs() {
        vibrate = context.getSharedPreferences("scan", Context.MODE_PRIVATE).getBoolean("scan_vibrate", true);
    }

    public synchronized void close() {
    }
}
