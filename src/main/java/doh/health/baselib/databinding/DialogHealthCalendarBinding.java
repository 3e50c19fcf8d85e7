/*
 * Binds a RelativeLayout root for a health calendar dialog layout; the binding keeps just that
 * root, and getRoot returns it for the caller to attach.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogHealthCalendarBinding implements ViewBinding {
    public final RelativeLayout rootView;



    /**
     * rootView is marked NonNull because getRoot returns it as a NonNull View; the other
     * arguments, including the CalendarView and the RecyclerView, are accepted but only the root
     * is stored.
     */
    private DialogHealthCalendarBinding(@NonNull RelativeLayout rootView, CalendarView calendarView,
                                        LinearLayout header, RelativeLayout headerLayout, AppCompatImageView imageView3, AppCompatImageView next,
                                        AppCompatImageView prev, RecyclerView recyclerView, MediumBoldTextView text, AppCompatTextView textView,
                                        AppCompatTextView textView2) {
        this.rootView = rootView;

    }

    /**
     * Returns the root passed in at construction, never a copy, so changes made through it affect
     * the displayed dialog.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
