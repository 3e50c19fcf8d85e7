package util;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's night mode: the app always uses the light theme, and each activity applies it when it
 * is created.
 */
public final class NightMode {
    public static int nightMode = AppCompatDelegate.MODE_NIGHT_NO;

    private NightMode() {
    }

    public static void init() {
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }
}
