/*
 * Inflates the sleep screen layout and gathers its required views into one binding object. inflate
 * checks thirteen ids in a fixed order. It wraps the bottom section and the empty-state section in
 * nested bindings and passes the results to the private constructor. A caller gets back an object
 * whose calendar, month navigation, record list and text views are all present. If any lookup
 * returns null, inflate throws NullPointerException naming that id instead.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.databinding.LayoutHealhSecondPageBottomBinding;
import doh.health.baselib.ui.calendarview.CalendarView;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.healthmodule.R;

public final class FragmentSleepBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ALBaseActionBar actionBar;

    /**
     * Nested binding over the bottom_layout view, built with the baselib binding class for that
     * section.
     */
    @NonNull
    public final LayoutHealhSecondPageBottomBinding bottomLayout;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final AppCompatImageView leftButton;

    @NonNull
    public final AppCompatImageView rightButton;

    /**
     * Nested LayoutEmptyBinding over no_sleep_record. Both it and sleepRecordList must exist for
     * inflate to succeed, so both are available whichever one the caller shows.
     */
    @NonNull
    public final LayoutEmptyBinding noSleepRecordLayout;

    @NonNull
    public final RecyclerView sleepRecordList;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Declared as MediumBoldTextView, while sleepCountText and todayText are AppCompatTextView. If
     * the layout changes one of these element classes, the matching field and lookup type must
     * change with it, or the lookup will throw ClassCastException.
     */
    @NonNull
    public final MediumBoldTextView currentMonthText;

    @NonNull
    public final AppCompatTextView sleepCountText;

    @NonNull
    public final AppCompatTextView todayText;

    /**
     * inflate calls this once every lookup has succeeded. Arguments are matched by position, and
     * several neighbouring parameters share a type, so their order must follow the call in
     * inflate.
     */
    private FragmentSleepBinding(@NonNull ConstraintLayout rootView, @NonNull ALBaseActionBar actionBar,
            @NonNull LayoutHealhSecondPageBottomBinding bottomLayout,
            @NonNull CalendarView calendarView, @NonNull LinearLayout dateSwitchLayout,
            @NonNull AppCompatImageView leftButton, @NonNull AppCompatImageView rightButton,
            @NonNull LayoutEmptyBinding noSleepRecordLayout,
            @NonNull RecyclerView sleepRecordList, @NonNull NestedScrollView scrollView,
            @NonNull MediumBoldTextView currentMonthText, @NonNull AppCompatTextView sleepCountText,
            @NonNull MediumBoldTextView sleepCountTitleText,
            @NonNull AppCompatTextView todayText) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bottomLayout = bottomLayout;
        this.calendarView = calendarView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.noSleepRecordLayout = noSleepRecordLayout;
        this.sleepRecordList = sleepRecordList;
        this.scrollView = scrollView;
        this.currentMonthText = currentMonthText;
        this.sleepCountText = sleepCountText;
        this.todayText = todayText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached and drops its own layout_
        // attributes, so the receiving container decides its size.
        View rootView = inflater.inflate(R.layout.fragment_sleep, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionbar;
            ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            LayoutHealhSecondPageBottomBinding binding_bottomLayout;
            if (bottomLayout != null) {
                // bind builds the nested binding from the found view, and the constructor receives
                // that binding rather than the view.
                binding_bottomLayout = LayoutHealhSecondPageBottomBinding.bind(bottomLayout);
            } else {
                break missingId;
            }

            id = R.id.calendar_view;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.date_switch_layout;
            // This row only has to be present: a null result stops inflate the same way as the
            // other required ids.
            LinearLayout dateSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateSwitchLayout == null) {
                break missingId;
            }

            id = R.id.iv_left;
            // iv_left feeds leftButton and iv_right feeds rightButton. Both share one type, so a
            // swapped id would compile and silently exchange the two buttons.
            AppCompatImageView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.iv_right;
            AppCompatImageView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.no_sleep_record;
            View noSleepRecordLayout = ViewBindings.findChildViewById(rootView, id);
            LayoutEmptyBinding binding_noSleepRecordLayout;
            if (noSleepRecordLayout != null) {
                binding_noSleepRecordLayout = LayoutEmptyBinding.bind(noSleepRecordLayout);
            } else {
                break missingId;
            }

            id = R.id.rv_sleep_record;
            RecyclerView sleepRecordList = ViewBindings.findChildViewById(rootView, id);
            if (sleepRecordList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_current_month;
            MediumBoldTextView currentMonthText = ViewBindings.findChildViewById(rootView, id);
            if (currentMonthText == null) {
                break missingId;
            }

            id = R.id.tv_sleep_count;
            AppCompatTextView sleepCountText = ViewBindings.findChildViewById(rootView, id);
            if (sleepCountText == null) {
                break missingId;
            }

            id = R.id.tv_sleep_count_title;
            // Required like the others, so a layout without tv_sleep_count_title cannot be bound
            // even though tv_sleep_count is present.
            MediumBoldTextView sleepCountTitleText = ViewBindings.findChildViewById(rootView, id);
            if (sleepCountTitleText == null) {
                break missingId;
            }

            id = R.id.tv_today;
            AppCompatTextView todayText = ViewBindings.findChildViewById(rootView, id);
            if (todayText == null) {
                break missingId;
            }

            // The root cast expects the layout's top element to be a ConstraintLayout or a
            // subclass of it.
            return new FragmentSleepBinding((ConstraintLayout) rootView, actionBar,
                    binding_bottomLayout, calendarView, dateSwitchLayout, leftButton, rightButton,
                    binding_noSleepRecordLayout, sleepRecordList, scrollView, currentMonthText,
                    sleepCountText, sleepCountTitleText, todayText);
        }
        // This line runs only after a break, with id left at the failed lookup. For example, if
        // rv_sleep_record is missing, the message ends with the resource name of
        // R.id.rv_sleep_record, and scrollView and the lookups after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
