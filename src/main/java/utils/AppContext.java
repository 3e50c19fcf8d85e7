package utils;

import android.content.Context;

/**
 * The Application context, set by AlhosnApplication.onCreate, and the app-wide login flags that the
 * login screens read.
 */
public final class AppContext {
    public static Context context;
    /** The main screen must be started anew (its stack cleared) after the next login. */
    public static boolean restartRequired;
    public static boolean sGoLogin;
    public static boolean loginFlag;
    public static boolean loginPending;

    private AppContext() {
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
