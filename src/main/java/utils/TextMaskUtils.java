package utils;

/**
 * Masks and groups identity numbers for display.
 */
public final class TextMaskUtils {
    private TextMaskUtils() {
    }

    /** Replaces count characters of text from start on with '*'. */
    public static String mask(int start, int count, String text) {
        if (text == null || start < 0 || start >= text.length()) {
            return text;
        }
        int end = Math.min(text.length(), start + count);
        StringBuilder masked = new StringBuilder(text);
        for (int i = start; i < end; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }

    /** Puts a '-' after each given position, e.g. (text, 3, 4, 7) gives 784-1990-1234567-1. */
    public static String formatGroups(String text, int... groups) {
        StringBuilder grouped = new StringBuilder();
        int from = 0;
        for (int size : groups) {
            if (from + size >= text.length()) {
                break;
            }
            grouped.append(text, from, from + size).append('-');
            from += size;
        }
        return grouped.append(text.substring(from)).toString();
    }
}
