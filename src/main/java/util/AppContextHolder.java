package util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once by the Application's onCreate.
 */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app, boolean uiMonitor, String[] actions) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Context binding() {
        return application;
    }
}
