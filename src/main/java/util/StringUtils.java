package util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The same test as {@link #isEmpty}, under the name MNavigator calls. */
    public static boolean binding(CharSequence text) {
        return isEmpty(text);
    }
}
