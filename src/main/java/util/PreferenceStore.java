/*
 * Each store names a SharedPreferences file and looks it up again on every call through
 * AppContextHolder. Until the Application is set, reads return the given default and writes are
 * dropped silently. getInstance lazily creates the single shared store for the "FeatureFlags"
 * file; other stores, like the push log store, are built directly with their own file name. Each
 * write is applied, then the static observer is called directly with the file and key.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A key-value store over one SharedPreferences file of the app. The shared instance
 * (getInstance(), also reached as AppCache.FeatureFlags and its other names) holds the app's
 * settings and cached data. A write is reported to {@link #observer} when one is installed.
 */
public class PreferenceStore {
    /**
     * Shared by every store, so one listener hears writes to all files and has to check the
     * SharedPreferences it is handed.
     */
    public static SharedPreferences.OnSharedPreferenceChangeListener observer;
    private static PreferenceStore instance;

    private final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    /**
     * Synchronized so that two first callers cannot create two shared instances.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore("FeatureFlags");
        }
        return instance;
    }

    /** The backing preferences, or null before the Application is set. */
    public SharedPreferences getPreferences() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // An empty string, not null, is the default, so callers can test with isEmpty;
        // LocaleHelper relies on this to fall back to "en".
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        // apply() queues the disk write, so the observer runs before the value reaches disk,
        // though the in-memory value is already updated.
        preferences.edit().putString(key, value).apply();
        if (observer != null) {
            observer.onSharedPreferenceChanged(preferences, key);
        }
    }

    public void putInt(String key, int value) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        preferences.edit().putInt(key, value).apply();
        if (observer != null) {
            observer.onSharedPreferenceChanged(preferences, key);
        }
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        preferences.edit().putBoolean(key, value).apply();
        if (observer != null) {
            observer.onSharedPreferenceChanged(preferences, key);
        }
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        SharedPreferences preferences = getPreferences();
        // False when the Application is not yet set or the key is absent.
        return preferences != null && preferences.getBoolean(key, false);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
