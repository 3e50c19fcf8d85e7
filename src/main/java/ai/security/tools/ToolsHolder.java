package ai.security.tools;

/**
 * Tamper-check holder that the protected classes touch on entry; nothing is checked in this build.
 */
public class ToolsHolder {
    public static int state;

    public static boolean active;

    public static void check() {
    }
}
