package utils;

import androidx.annotation.StringRes;

import util.AppContextHolder;

/**
 * The app's resources read outside an activity (through the application context).
 */
public class ResourceUtils {

    public static String getString(@StringRes int resId) {
        return AppContextHolder.getContext().getString(resId);
    }
}
