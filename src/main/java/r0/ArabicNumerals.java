/*
 * Fills a shared digit lookup once, when the class loads; callers only read it.
 */
package r0;

import java.util.HashMap;

/** Western digits to Arabic-Indic digits ('0' to '٠' ... '9' to '٩'). */
public final class ArabicNumerals {
    public static final HashMap<Character, Character> digitMap = new HashMap<>();

    static {
        for (char digit = '0'; digit <= '9'; digit++) {
            // '7' gives offset 7, so it maps to U+0667.
            digitMap.put(digit, (char) ('\u0660' + (digit - '0')));
        }
    }

    private ArabicNumerals() {
    }
}
