/*
 * Reads strings and string arrays through the context from AppContextHolder, so they follow that
 * context's configuration. The masking and grouping helpers pass straight on to TextMaskUtils.
 * highlightText colours each non-overlapping, case-insensitive occurrence of a query inside a
 * TextView's text.
 */
package utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import util.AppContextHolder;

/**
 * Strings and arrays from the app's resources, in the app's current language, without a context at
 * hand.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(@StringRes int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static String getString(@StringRes int id, Object... args) {
        // args fill the resource's format specifiers as String.format does. getFormattedString and
        // formatString below give exactly this result.
        return AppContextHolder.getContext().getString(id, args);
    }

    public static String getFormattedString(@StringRes int id, Object... args) {
        return getString(id, args);
    }

    public static String formatString(@StringRes int id, Object... args) {
        return getString(id, args);
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return AppContextHolder.getContext().getResources().getStringArray(id);
    }

    /** Replaces count characters of text from start on with '*'. */
    public static String mask(int start, int count, String text) {
        return TextMaskUtils.mask(start, count, text);
    }

    /** Puts a '-' after each given group, e.g. (text, 3, 4, 7) gives 784-1990-1234567-1. */
    public static String maskMiddle(String text, int... groups) {
        // A group that would reach or pass the end of text is not split off, so there is never a
        // trailing '-'. A 14-character text with 3, 4, 7 gives 784-1990-1234567. No character is
        // replaced with '*' here.
        return TextMaskUtils.formatGroups(text, groups);
    }

    public static void highlightText(TextView textView, String query, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        // Both strings are lower-cased so the search ignores case, while the TextView still shows
        // text in its own case.
        String lower = text.toLowerCase();
        String target = query.toLowerCase();
        // Each search resumes after the previous match, so matches never overlap: "aa" in "aaaa"
        // colours 0–2 and 2–4. The isEmpty test keeps an empty query from matching at 0 forever,
        // so it colours nothing.
        for (int start = lower.indexOf(target); start >= 0 && !target.isEmpty(); start = lower.indexOf(target, start + target.length())) {
            // Each match needs its own span object, because setting one span instance again only
            // moves it.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
