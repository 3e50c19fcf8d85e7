package util;

import android.app.Application;

/**
 * Holds the Application, set once by AlhosnApplication.onCreate before anything else runs, and read
 * from anywhere after that under each of the names the callers use.
 */
public final class AppContextHolder {
    private static Application application;
    private static boolean mainProcess;

    private AppContextHolder() {
    }

    public static void init(Application app, boolean isMainProcess, Object unused) {
        application = app;
        mainProcess = isMainProcess;
    }

    public static Application get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application binding() {
        return application;
    }

    public static Application getContext() {
        return application;
    }
}
