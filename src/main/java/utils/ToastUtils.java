/*
 * Shows toasts on a given context or, when none is given, on AppContextHolder's context, which
 * target() caches in the public context field. Null or empty text shows nothing. The aliases all
 * end in show(Context, String), except the icon variant and showLong. Every text toast is short
 * except showLong.
 */
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import util.AppContextHolder;

/** Short and long toasts on the app's context. */
public final class ToastUtils {
    /**
     * Filled lazily by target() and kept. A caller may also assign it, and it is then used instead
     * of AppContextHolder's context.
     */
    public static Context context;
    public static Context appContext;

    private ToastUtils() {
    }

    /**
     * A given context wins. Otherwise the cached one is used, fetched from AppContextHolder only
     * while the field is null, so a null from the holder is asked for again on the next call.
     */
    private static Context target(Context given) {
        if (given != null) {
            return given;
        }
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        return context;
    }

    public static void show(Context ctx, String text) {
        Context c = target(ctx);
        if (c != null && text != null && !text.isEmpty()) {
            Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** A toast with an icon (a Drawable; typed Object so that show(null, text) stays the plain toast). */
    public static void show(Object icon, String text) {
        // This variant takes no context, so it always uses the fallback one.
        Context c = target(null);
        if (c == null || text == null || text.isEmpty()) return;
        TextView view = new TextView(c);
        view.setText(text);
        // icon must be a Drawable or null; null leaves the text without an icon.
        view.setCompoundDrawablesWithIntrinsicBounds((Drawable) icon, null, null, null);
        Toast toast = new Toast(c);
        // A Toast made with new Toast and setView shows this TextView in place of the system's
        // toast layout.
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(String text) {
        // Overload resolution picks the most specific parameter type, Context, for this null, so
        // this is the plain text toast, not the icon one.
        show(null, text);
    }

    public static void show(int resId) {
        Context c = target(null);
        if (c != null) {
            // The resource is read on the fallback context, and that same context then shows it as
            // a plain short toast.
            show(c, c.getString(resId));
        }
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context ctx, String text) {
        show(ctx, text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showLong(String text) {
        Context c = target(null);
        if (c != null && text != null && !text.isEmpty()) {
            Toast.makeText(c, text, Toast.LENGTH_LONG).show();
        }
    }
}
