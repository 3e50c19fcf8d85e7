/*
 * Turns the fragment_water_intake layout into an object holding typed references to its views. The
 * static inflate method builds the view tree with no parent, then looks up twenty-five child views
 * by id in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException naming it. Only when every lookup succeeds does it call the private
 * constructor, which stores the root and the views it exposes in public final fields. getRoot then
 * hands back the top-level ConstraintLayout for the caller to place. Two of the lookups are
 * included layouts, whose views are wrapped by their own binding classes before being stored.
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
import doh.health.baselib.ui.widget.WaveProgressView;
import doh.health.healthmodule.R;

/**
 * The constructor is private and inflate is its only caller, so any instance exists only after
 * inflate has found every required view. A caller holding one may use any field without a null
 * check.
 */
public final class FragmentWaterIntakeBinding implements ViewBinding {
    /**
     * This is the inflated top-level view itself, not a looked-up child. getRoot returns it, and
     * the caller must attach it to a parent because inflate creates it detached.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ALBaseActionBar actionBar;
    /**
     * Created in inflate by passing the included bottom_layout view to that layout's binding
     * class, rather than being found directly as a typed widget.
     */
    @NonNull
    public final LayoutHealhSecondPageBottomBinding bottomLayout;
    @NonNull
    public final ConstraintLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final AppCompatImageView ivCloseCalendar;
    @NonNull
    public final AppCompatImageView ivComplete2;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final AppCompatImageView ivRight;
    /**
     * Built the same way as bottomLayout, from the second value held by the includedView variable
     * in inflate.
     */
    @NonNull
    public final LayoutEmptyBinding noDataLayout;
    @NonNull
    public final RecyclerView rvQuick;
    @NonNull
    public final RecyclerView rvWaterIntakeRecord;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MediumBoldTextView tvCurrentMonth;
    @NonNull
    public final AppCompatTextView tvPercent;
    @NonNull
    public final AppCompatTextView tvToday;
    @NonNull
    public final AppCompatTextView tvWaterIntakeCount;
    @NonNull
    public final AppCompatTextView tvWaterIntakeData;
    @NonNull
    public final AppCompatTextView tvWaterIntakeData2;
    /**
     * Found last in inflate, so it is reached only after all twenty-four earlier lookups have
     * succeeded.
     */
    @NonNull
    public final WaveProgressView wpWaterIntake;

    /**
     * Arguments are matched purely by position. Adding a view means changing this parameter list,
     * the field list and the call in inflate together, keeping the same order in each.
     */
    private FragmentWaterIntakeBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull ALBaseActionBar actionBar,
                                       @NonNull LayoutHealhSecondPageBottomBinding bottomLayout,
                                       @NonNull ConstraintLayout calendarLayout,
                                       @NonNull CalendarView calendarView,
                                       @NonNull LinearLayout dateSwitchLayout,
                                       @NonNull AppCompatImageView ivCloseCalendar,
                                       @NonNull AppCompatImageView ivComplete2,
                                       @NonNull AppCompatImageView ivLeft,
                                       @NonNull AppCompatImageView ivRight,
                                       @NonNull AppCompatImageView ivWaterIntake,
                                       @NonNull AppCompatImageView ivWaterIntakeIcBg,
                                       @NonNull LayoutEmptyBinding noDataLayout,
                                       @NonNull RecyclerView rvQuick,
                                       @NonNull RecyclerView rvWaterIntakeRecord,
                                       @NonNull NestedScrollView scrollView,
                                       @NonNull MediumBoldTextView tvCurrentMonth,
                                       @NonNull AppCompatTextView tvPercent,
                                       @NonNull AppCompatTextView tvToday,
                                       @NonNull AppCompatTextView tvWaterIntakeCount,
                                       @NonNull MediumBoldTextView tvWaterIntakeCountTitle,
                                       @NonNull AppCompatTextView tvWaterIntakeData,
                                       @NonNull AppCompatTextView tvWaterIntakeData2,
                                       @NonNull AppCompatTextView tvWaterIntakeUnit,
                                       @NonNull LinearLayout waterIntakeDataLayout,
                                       @NonNull WaveProgressView wpWaterIntake) {
        // Every child view argument has already passed a null check in inflate, so the @NonNull
        // annotations on these fields hold for the life of the object.
        this.rootLayout = rootLayout;
        this.actionBar = actionBar;
        this.bottomLayout = bottomLayout;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.ivCloseCalendar = ivCloseCalendar;
        this.ivComplete2 = ivComplete2;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.noDataLayout = noDataLayout;
        this.rvQuick = rvQuick;
        this.rvWaterIntakeRecord = rvWaterIntakeRecord;
        this.scrollView = scrollView;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvPercent = tvPercent;
        this.tvToday = tvToday;
        this.tvWaterIntakeCount = tvWaterIntakeCount;
        this.tvWaterIntakeData = tvWaterIntakeData;
        this.tvWaterIntakeData2 = tvWaterIntakeData2;
        this.wpWaterIntake = wpWaterIntake;
    }


    /**
     * Inflates the layout and resolves each required child through one chain of nested null
     * checks. It returns a new binding when all are found and throws at the first missing one, so
     * it never returns null.
     */
    @NonNull
    public static FragmentWaterIntakeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached tree. No parent's layout
        // parameters are applied to the root here, and the caller decides where the root goes.
        View rootView = inflater.inflate(R.layout.fragment_water_intake, null, false);
        // id is overwritten before each lookup. Whichever check fails, it still names the view
        // being sought when control falls out of the chain to the error path.
        int id = R.id.actionbar;
        // findChildViewById searches beneath rootView and returns null when nothing matches. Its
        // result type is inferred from the assignment, so a view of another class under this id
        // fails here with a ClassCastException instead of reaching the null check.
        ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = R.id.bottom_layout;
            // Looked up as a plain View because it is the root of an included layout. The same
            // variable is reused for no_data_layout further down.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView != null) {
                // The included view is handed to the included layout's own bind method, and only
                // the resulting binding is kept, not the raw view.
                LayoutHealhSecondPageBottomBinding bottomLayout = LayoutHealhSecondPageBottomBinding.bind(includedView);
                id = R.id.calendar_layout;
                ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
                if (calendarLayout != null) {
                    id = R.id.calendar_view;
                    CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
                    if (calendarView != null) {
                        id = R.id.date_switch_layout;
                        LinearLayout dateSwitchLayout = ViewBindings.findChildViewById(rootView, id);
                        if (dateSwitchLayout != null) {
                            id = R.id.iv_close_calendar;
                            AppCompatImageView ivCloseCalendar = ViewBindings.findChildViewById(rootView, id);
                            if (ivCloseCalendar != null) {
                                id = R.id.iv_complete2;
                                AppCompatImageView ivComplete2 = ViewBindings.findChildViewById(rootView, id);
                                if (ivComplete2 != null) {
                                    id = R.id.iv_left;
                                    AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
                                    if (ivLeft != null) {
                                        id = R.id.iv_right;
                                        AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
                                        if (ivRight != null) {
                                            id = R.id.iv_water_intake;
                                            AppCompatImageView ivWaterIntake = ViewBindings.findChildViewById(rootView, id);
                                            if (ivWaterIntake != null) {
                                                id = R.id.iv_water_intake_ic_bg;
                                                AppCompatImageView ivWaterIntakeIcBg = ViewBindings.findChildViewById(rootView, id);
                                                if (ivWaterIntakeIcBg != null) {
                                                    id = R.id.no_data_layout;
                                                    // Reusing includedView here does not affect
                                                    // bottomLayout, because that binding was already
                                                    // created from the earlier value.
                                                    includedView = ViewBindings.findChildViewById(rootView, id);
                                                    if (includedView != null) {
                                                        LayoutEmptyBinding noDataLayout = LayoutEmptyBinding.bind(includedView);
                                                        id = R.id.rv_quick;
                                                        // Only the RecyclerView reference is obtained. No
                                                        // adapter or layout manager is set anywhere in this
                                                        // class.
                                                        RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
                                                        if (rvQuick != null) {
                                                            id = R.id.rv_water_intake_record;
                                                            RecyclerView rvWaterIntakeRecord = ViewBindings.findChildViewById(rootView, id);
                                                            if (rvWaterIntakeRecord != null) {
                                                                id = R.id.scrollView;
                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.tv_current_month;
                                                                    MediumBoldTextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvCurrentMonth != null) {
                                                                        id = R.id.tv_percent;
                                                                        AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPercent != null) {
                                                                            id = R.id.tv_today;
                                                                            AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvToday != null) {
                                                                                id = R.id.tv_water_intake_count;
                                                                                AppCompatTextView tvWaterIntakeCount = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvWaterIntakeCount != null) {
                                                                                    id = R.id.tv_water_intake_count_title;
                                                                                    MediumBoldTextView tvWaterIntakeCountTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvWaterIntakeCountTitle != null) {
                                                                                        id = R.id.tv_water_intake_data;
                                                                                        AppCompatTextView tvWaterIntakeData = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvWaterIntakeData != null) {
                                                                                            id = R.id.tv_water_intake_data2;
                                                                                            AppCompatTextView tvWaterIntakeData2 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvWaterIntakeData2 != null) {
                                                                                                id = R.id.tv_water_intake_unit;
                                                                                                AppCompatTextView tvWaterIntakeUnit = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvWaterIntakeUnit != null) {
                                                                                                    id = R.id.water_intake_data_layout;
                                                                                                    LinearLayout waterIntakeDataLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (waterIntakeDataLayout != null) {
                                                                                                        id = R.id.wp_water_intake;
                                                                                                        WaveProgressView wpWaterIntake = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (wpWaterIntake != null) {
                                                                                                            // Reached only when all twenty-five lookups succeed.
                                                                                                            // The cast assumes the layout's root element is a
                                                                                                            // ConstraintLayout. If it is not, a
                                                                                                            // ClassCastException is thrown here, after every
                                                                                                            // lookup, instead of the missing-view message.
                                                                                                            return new FragmentWaterIntakeBinding((ConstraintLayout) rootView,
                                                                                                                    actionBar,
                                                                                                                    bottomLayout,
                                                                                                                    calendarLayout,
                                                                                                                    calendarView,
                                                                                                                    dateSwitchLayout,
                                                                                                                    ivCloseCalendar,
                                                                                                                    ivComplete2,
                                                                                                                    ivLeft,
                                                                                                                    ivRight,
                                                                                                                    ivWaterIntake,
                                                                                                                    ivWaterIntakeIcBg,
                                                                                                                    noDataLayout,
                                                                                                                    rvQuick,
                                                                                                                    rvWaterIntakeRecord,
                                                                                                                    scrollView,
                                                                                                                    tvCurrentMonth,
                                                                                                                    tvPercent,
                                                                                                                    tvToday,
                                                                                                                    tvWaterIntakeCount,
                                                                                                                    tvWaterIntakeCountTitle,
                                                                                                                    tvWaterIntakeData,
                                                                                                                    tvWaterIntakeData2,
                                                                                                                    tvWaterIntakeUnit,
                                                                                                                    waterIntakeDataLayout,
                                                                                                                    wpWaterIntake);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the first required view that was not found
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, if iv_left is absent, id still equals R.id.iv_left, and getResourceName
        // returns its full name in package:id/iv_left form, which ends the message. Views after it
        // in the chain are never checked, so only the first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Satisfies the ViewBinding interface by exposing the root view. Each call returns the same
     * object and creates no new views.
     */
    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored field rather than inflating again, so the tree returned here is the
        // one the child fields point into.
        return this.rootLayout;
    }

}
