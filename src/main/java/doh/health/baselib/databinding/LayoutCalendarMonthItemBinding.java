/*
 * Wraps an inflated calendar month cell whose root is itself an AppCompatTextView, and returns
 * that text view from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarMonthItemBinding implements ViewBinding {
    /**
     * The root is a TextView, not a container, so it cannot hold child views of its own.
     */
    @NonNull
    public final AppCompatTextView rootView;

    private LayoutCalendarMonthItemBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvDate) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
