package r0;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread, made on first use.
 */
public class UiHandlerHolder {
    private static Handler handler;

    public static synchronized void ensureReady() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static Handler get() {
        ensureReady();
        return handler;
    }
}
