package config;

import android.net.Uri;

import debug.DebugFlags;
import network.RequestManager;

/**
 * The UAE PASS sign-in as the app uses it: the sign-in page (on the app's server host, whose
 * stand-in serves it at uaepass/authorize), the app's own return address (DEFAULT_TYPE, in the
 * app's SCHEME) that the page sends the browser back to with a code, and whether the production
 * UAE PASS app (uaepass://) or its staging one is asked for.
 */
public final class UaePassConfig {
    public static final String SCHEME = "alhosn";
    public static final String DEFAULT_TYPE = SCHEME + "://uaepass/callback";
    public static boolean isProduction = !DebugFlags.enabled;

    private UaePassConfig() {
    }

    /** The sign-in page for the authentication level (acr_values), returning to DEFAULT_TYPE. */
    public static String buildUrl(String acrValues) {
        return Uri.parse(RequestManager.baseUrl() + "uaepass/authorize").buildUpon()
                .appendQueryParameter("redirect_uri", DEFAULT_TYPE)
                .appendQueryParameter("acr_values", acrValues)
                .build().toString();
    }
}
