package r0;

import android.content.pm.PackageManager;

import util.AppContextHolder;

/** The app's version name, read from its package, as the client version sent to the server. */
public final class AppUtils {
    public static final String version = readVersion();

    private AppUtils() {
    }

    private static String readVersion() {
        try {
            String name = AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(AppContextHolder.getContext().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
