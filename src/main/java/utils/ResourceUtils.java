package utils;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import util.AppContextHolder;

/**
 * Strings and arrays from the app's resources, in the app's current language.
 */
public class ResourceUtils {

    public static String getString(@StringRes int id, Object... args) {
        return AppContextHolder.getContext().getString(id, args);
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return AppContextHolder.getContext().getResources().getStringArray(id);
    }
}
