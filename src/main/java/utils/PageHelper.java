package utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the Health Connect screen (inferred from HealthFragment.openPage, the Health tab's top-bar
 * action), where the user manages what the app may read.
 */
public class PageHelper {
    public static final String ACTION_HEALTH_CONNECT_SETTINGS = "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS";

    public static void open(Activity activity) {
        activity.startActivity(new Intent(ACTION_HEALTH_CONNECT_SETTINGS));
    }
}
