/*
 * Builds a TextView's text from a plain prefix, a coloured, tappable link part and, in one
 * overload, a suffix. The two shorter overloads call the four-argument String version, and the
 * resource-id overload with a suffix builds its own copy of the same span. A tap on the link calls
 * the listener that setClickableSpan stored most recently. That field is read at tap time, so the
 * listener can be set before or after the text.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import doh.health.baselib.R;

public class AlTextView extends AppCompatTextView {
    private View.OnClickListener mOnClickListener;

    /**
     * Both strings come from resources, with the shared color_2C83E9 colour and underline turned
     * on.
     */
    public void setTextSpan(@StringRes int prefixId, @StringRes int link) {
        setTextSpan(getResources().getString(prefixId), getResources().getString(link), getResources().getColor(R.color.color_2C83E9), true);
    }

    public void setTextSpan(String prefixString, String linkString) {
        setTextSpan(prefixString, linkString, getResources().getColor(R.color.color_2C83E9), true);
    }

    public void setTextSpan(String prefixString, String linkString, @ColorInt int linkColor, boolean isUnderLine) {
        // A null link becomes an empty string, so the result is the prefix, one space and no
        // clickable text.
        linkString = linkString == null ? "" : linkString;
        // The colour goes into a font tag, so Html.fromHtml is what colours the link text. The
        // ClickableSpan below does not colour it.
        String link = "<u><font color='" + linkColor + "'>" + linkString + "</font></u>";
        Spanned linkSpanned = Html.fromHtml(link);
        SpannableString linkSpannableString = new SpannableString(linkSpanned);
        linkSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(widget);
                }
            }

            // This overrides ClickableSpan's default drawing, which would apply its own link
            // colour and underline. Here only the underline is set, from isUnderLine.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(isUnderLine);
            }
        }, 0, linkSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefixString).append(" ").append(linkSpannableString);
        // LinkMovementMethod sends touches on the text to ClickableSpan.onClick. Without it, taps
        // on the link do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }


    /**
     * Uses the same layout as the String version, then adds a space and the suffix after the link.
     * The colour is fixed to color_2C83E9.
     */
    public void setTextSpan(@StringRes int prefixId, @StringRes int linkId, @StringRes int suffixId, boolean isUnderLine) {
        String linkString = getResources().getString(linkId);
        String link = "<u><font color='" + getResources().getColor(R.color.color_2C83E9) + "'>" + linkString + "</font></u>";
        Spanned linkSpanned = Html.fromHtml(link);
        SpannableString linkSpannableString = new SpannableString(linkSpanned);
        linkSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(isUnderLine);
            }
        }, 0, linkSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(prefixId)).append(" ").append(linkSpannableString).append(" ").append(getResources().getString(suffixId));
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }
    /**
     * Stores the listener that the link spans call. Passing null makes taps on the link do
     * nothing.
     */
    public void setClickableSpan(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public AlTextView(@NonNull Context context) {
        super(context);
    }

    public AlTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
