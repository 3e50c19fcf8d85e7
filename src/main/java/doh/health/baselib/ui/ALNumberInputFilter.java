/*
 * Input filter that accepts a text insertion only if every inserted character is a digit or a
 * minus sign.
 */
package doh.health.baselib.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//数字和减号
public class ALNumberInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String string = source.toString();
        if (string != null) {
            Pattern pattern = Pattern.compile("[0-9-]*");
            Matcher matcher = pattern.matcher(string);
            // Only the inserted chunk is tested: "-12" is kept as is, while pasting "12a" returns
            // "" and inserts nothing.
            return matcher.matches() ? source : "";

        }
        return "";
    }
}
