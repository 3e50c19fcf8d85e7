package debug;

/**
 * Debug switches. This is a release build: every switch is off, so the debug-only branches that
 * read them do not run.
 */
public final class DebugFlags {
    public static boolean enabled = false;
    public static boolean ENABLED = false;
    public static boolean binding = false;
    public static boolean DEBUG = false;
    public static boolean DEBUG_ONCREATE = false;
    public static boolean isDebug = false;
    public static boolean flag = false;

    private DebugFlags() {
    }
}
