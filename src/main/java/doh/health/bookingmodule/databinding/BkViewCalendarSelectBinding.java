/*
 * Binds the month-picker layout. inflate builds the view tree, finds the calendar, the two arrow
 * images and the month label by id, and keeps them as public fields for the caller to wire up. The
 * constructor is private, so inflate is the only way to get an instance, and it fails at once if
 * any child is absent.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.bookingmodule.R;

public final class BkViewCalendarSelectBinding
implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final TextView tvMonth;

    private BkViewCalendarSelectBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView, @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public static BkViewCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // the caller must add it to a container.
        View rootView = inflater.inflate(R.layout.bk_view_calendar_select, null, false);
        // id always holds the id most recently searched for, so when a lookup returns null the
        // error names that exact view. For example, if img_left is absent, id is R.id.img_left
        // when the chain falls through.
        int id = R.id.calendarView;
        CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
        if (calendarView != null) {
            id = R.id.img_left;
            ImageView imgLeft = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imgLeft != null) {
                id = R.id.img_right;
                ImageView imgRight = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (imgRight != null) {
                    id = R.id.tv_month;
                    TextView tvMonth = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (tvMonth != null) {
                        // The root view must be a LinearLayout for this cast to succeed.
                        return new BkViewCalendarSelectBinding((LinearLayout)rootView, calendarView, imgLeft, imgRight, tvMonth);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
