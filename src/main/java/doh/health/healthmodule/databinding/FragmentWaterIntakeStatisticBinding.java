/*
 * Turns the fragment_water_intake_statistic layout into an object with typed view references.
 * inflate builds the tree with no parent, looks up nine views by id in a fixed order, and throws a
 * NullPointerException naming the first missing one. Otherwise it calls the private constructor,
 * which stores the root and the exposed children in public final fields. getRoot returns that root
 * for the caller to attach.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.healthmodule.R;

/**
 * The constructor is private and only inflate calls it, so an instance implies every required view
 * was found.
 */
public final class FragmentWaterIntakeStatisticBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivTimeBack;
    @NonNull
    public final AppCompatImageView ivTimeGo;
    @NonNull
    public final AppCompatTextView tvCurrentDate;
    @NonNull
    public final AppCompatTextView tvDay;
    @NonNull
    public final AppCompatTextView tvMonth;
    @NonNull
    public final AppCompatTextView tvWeek;
    /**
     * Filled from the view whose id is water_chart2, so the layout must keep that id for the
     * lookup to succeed.
     */
    @NonNull
    public final SleepDayChart2 waterChart;

    /**
     * Arguments are matched by position. ivTimeBack and ivTimeGo share a type, so swapping them in
     * the call would compile and silently exchange the two views.
     */
    private FragmentWaterIntakeStatisticBinding(@NonNull ConstraintLayout rootLayout,
                                                @NonNull ALBaseActionBar actionBar,
                                                @NonNull ConstraintLayout caloriesDataLayout,
                                                @NonNull AppCompatImageView ivTimeBack,
                                                @NonNull AppCompatImageView ivTimeGo,
                                                @NonNull ConstraintLayout containerLayout,
                                                @NonNull AppCompatTextView tvCurrentDate,
                                                @NonNull AppCompatTextView tvDay,
                                                @NonNull AppCompatTextView tvMonth,
                                                @NonNull AppCompatTextView tvWeek,
                                                @NonNull SleepDayChart2 waterChart) {
        this.rootLayout = rootLayout;
        this.ivTimeBack = ivTimeBack;
        this.ivTimeGo = ivTimeGo;
        this.tvCurrentDate = tvCurrentDate;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvWeek = tvWeek;
        this.waterChart = waterChart;
    }


    /**
     * Resolves each required view through nested null checks. It returns a populated binding or
     * throws, and never returns null.
     */
    @NonNull
    public static FragmentWaterIntakeStatisticBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and without attaching, so the caller owns placing the returned
        // root.
        View rootView = inflater.inflate(R.layout.fragment_water_intake_statistic, null, false);
        // id is reassigned before every lookup, so after a failed check it still names the view
        // that was not found.
        int id = R.id.actionbar;
        ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = R.id.calories_data_Layout;
            ConstraintLayout caloriesDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDataLayout != null) {
                id = R.id.iv_time_back;
                AppCompatImageView ivTimeBack = ViewBindings.findChildViewById(rootView, id);
                if (ivTimeBack != null) {
                    id = R.id.iv_time_go;
                    AppCompatImageView ivTimeGo = ViewBindings.findChildViewById(rootView, id);
                    if (ivTimeGo != null) {
                        // The root is cast here, partway through the chain. A root that is not a
                        // ConstraintLayout throws a ClassCastException before tv_current_date is
                        // looked up, even when later views are also missing.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        id = R.id.tv_current_date;
                        AppCompatTextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
                        if (tvCurrentDate != null) {
                            id = R.id.tv_day;
                            AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
                            if (tvDay != null) {
                                id = R.id.tv_month;
                                AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
                                if (tvMonth != null) {
                                    id = R.id.tv_week;
                                    AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
                                    if (tvWeek != null) {
                                        id = R.id.water_chart2;
                                        SleepDayChart2 waterChart = ViewBindings.findChildViewById(rootView, id);
                                        if (waterChart != null) {
                                            // Reached only after all nine lookups succeed.
                                            return new FragmentWaterIntakeStatisticBinding(rootLayout,
                                                    actionBar,
                                                    caloriesDataLayout,
                                                    ivTimeBack,
                                                    ivTimeGo,
                                                    rootLayout,
                                                    tvCurrentDate,
                                                    tvDay,
                                                    tvMonth,
                                                    tvWeek,
                                                    waterChart);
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
        // If tv_month is missing, id stays R.id.tv_month and the message ends with its
        // package:id/tv_month name. tv_week and water_chart2 are then never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root on every call, which is the tree the child fields point into.
        return this.rootLayout;
    }
}
