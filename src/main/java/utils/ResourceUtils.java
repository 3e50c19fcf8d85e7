package utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** The app's resources read from anywhere, and text helpers. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContext.get().getString(resId);
    }

    /** Shows text with each occurrence of query (ignoring case) in the colour. */
    public static void highlightText(TextView textView, String query, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase();
        String target = query.toLowerCase();
        for (int start = lower.indexOf(target); start >= 0 && !target.isEmpty(); start = lower.indexOf(target, start + target.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
