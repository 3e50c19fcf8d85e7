package com.ellaria.framework.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-looper dispatcher of AppThreads. Message 3 (an activity resumed, from ActivityMonitor)
 * reaches handleResume on the main thread.
 */
public class MainLooperDispatcher {
    public static final int MSG_RESUME = 3;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_RESUME) {
            handleResume();
            return true;
        }
        return false;
    });
    /** Nothing in this build waits for a resume. */
    public void handleResume() {
    }
}
