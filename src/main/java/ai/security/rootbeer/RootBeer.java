package ai.security.rootbeer;

import android.content.Context;

/**
 * The root check of the screens, over the RootBeer library's checks, with the reason that the
 * device was found rooted.
 */
public class RootBeer extends com.scottyab.rootbeer.RootBeer {
    public RootBeer(Context context) {
        super(context);
    }

    /** Which check found the device rooted, or "" when none did. */
    public String getRootReason() {
        if (detectRootManagementApps()) {
            return "root management app";
        }
        if (detectPotentiallyDangerousApps()) {
            return "dangerous app";
        }
        if (detectTestKeys()) {
            return "test keys";
        }
        if (checkForSuBinary()) {
            return "su binary";
        }
        if (checkForDangerousProps()) {
            return "dangerous props";
        }
        if (checkForRWPaths()) {
            return "writable system paths";
        }
        if (checkSuExists()) {
            return "su exists";
        }
        return "";
    }
}
