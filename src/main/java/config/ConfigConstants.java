package config;

import android.content.Context;
import android.content.res.Configuration;

/** Device facts that the screens adapt to. */
public final class ConfigConstants {
    private ConfigConstants() {
    }

    /** A tablet: the smallest screen width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Tablets may turn; phones stay in portrait. */
    public static boolean allowsAnyOrientation(Context context) {
        return context != null && isTablet(context);
    }
}
