package util;

/**
 * Argument checks of the framework. init() and check() have nothing to set up or test in this
 * build; checkNotNull throws for a missing value, as the "IfNullThrowException" callers expect.
 */
public final class NullCheckUtils {
    private NullCheckUtils() {
    }

    public static void init() {
    }

    public static void check() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
