package util;

/**
 * The per-process folder segment that PathManager appends to its cache and file roots, so that the
 * app's processes do not share one folder.
 */
public final class HabitScrollListener {
    private HabitScrollListener() {
    }

    public static String b() {
        String name = android.app.Application.getProcessName();
        if (name == null) {
            return "main";
        }
        int colon = name.indexOf(':');
        return colon < 0 ? "main" : name.substring(colon + 1);
    }
}
