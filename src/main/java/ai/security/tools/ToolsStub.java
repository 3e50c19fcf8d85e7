package ai.security.tools;

/**
 * Entry of the tamper checks, reached only from dead branches; nothing to set up in this build.
 */
public class ToolsStub {
    public static void init() {
    }
}
