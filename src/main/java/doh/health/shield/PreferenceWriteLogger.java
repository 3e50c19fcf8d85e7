package doh.health.shield;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The preference store's observer that AlhosnApplication installs: with logging on, each key that
 * the app writes is logged under the app's package name.
 */
public class PreferenceWriteLogger implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Application application;
    private final boolean logging;

    public PreferenceWriteLogger(Application application, boolean logging) {
        this.application = application;
        this.logging = logging;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (logging) {
            Log.d(application.getPackageName(), "preference written: " + key);
        }
    }
}
