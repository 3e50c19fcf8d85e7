package utils;

import androidx.annotation.StringRes;

/**
 * Reads the app's resources without a context at hand.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(@StringRes int resId) {
        return AppContext.get().getString(resId);
    }
}
