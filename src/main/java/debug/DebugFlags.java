package debug;

/**
 * Debug switches of the framework code; all off in this build.
 */
public class DebugFlags {
    public static boolean DEBUG;

    public static boolean ENABLED;

    public static boolean enabled;

    public static boolean binding;

    public static boolean flag;
}
