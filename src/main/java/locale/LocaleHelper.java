package locale;

import java.util.Locale;

/**
 * The language the app shows its text in.
 */
public class LocaleHelper {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
