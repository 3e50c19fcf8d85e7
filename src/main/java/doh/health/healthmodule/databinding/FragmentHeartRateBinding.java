/*
 * Inflates the heart-rate screen layout and collects its required views into one binding object.
 * inflate checks ten ids in a fixed order and wraps the sync section in a nested
 * LayoutSynchronizeDataBinding. It then passes everything to the private constructor, which keeps
 * the chart, the two time buttons, the sync section and the text views as public fields. The first
 * id that resolves to null ends the walk and raises NullPointerException naming that id.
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

public final class FragmentHeartRateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id heart_rate_chart2 and typed as SleepDayChart2, the same chart
     * class that FragmentSleepStatisticBinding keeps as sleepChart2.
     */
    @NonNull
    public final SleepDayChart2 heartRateChart;

    /**
     * Taken from iv_time_back, while timeGoButton comes from iv_time_go. Both are
     * AppCompatImageView, so swapping them in inflate or in the constructor would still compile.
     */
    @NonNull
    public final AppCompatImageView timeBackButton;

    @NonNull
    public final AppCompatImageView timeGoButton;

    @NonNull
    public final LayoutSynchronizeDataBinding syncLayout;

    @NonNull
    public final AppCompatTextView currentDateText;

    @NonNull
    public final AppCompatTextView dayText;

    @NonNull
    public final AppCompatTextView monthText;

    @NonNull
    public final AppCompatTextView weekText;

    /**
     * Receives the views in the same order inflate passes them, and inflate calls it only after
     * every lookup succeeded.
     */
    private FragmentHeartRateBinding(@NonNull ConstraintLayout rootView, @NonNull ALBaseActionBar actionBar,
            @NonNull ConstraintLayout caloriesDataLayout, @NonNull SleepDayChart2 heartRateChart,
            @NonNull AppCompatImageView timeBackButton, @NonNull AppCompatImageView timeGoButton,
            @NonNull LayoutSynchronizeDataBinding syncLayout,
            @NonNull AppCompatTextView currentDateText, @NonNull AppCompatTextView dayText,
            @NonNull AppCompatTextView monthText, @NonNull AppCompatTextView weekText) {
        this.rootView = rootView;
        this.heartRateChart = heartRateChart;
        this.timeBackButton = timeBackButton;
        this.timeGoButton = timeGoButton;
        this.syncLayout = syncLayout;
        this.currentDateText = currentDateText;
        this.dayText = dayText;
        this.monthText = monthText;
        this.weekText = weekText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent: the root stays detached and its own layout_ attributes are
        // not applied until a container adds it.
        View rootView = inflater.inflate(R.layout.fragment_heart_rate, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionbar;
            ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.calories_data_Layout;
            // A null result here aborts inflate, so the layout must contain this container for the
            // binding to be created at all.
            ConstraintLayout caloriesDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDataLayout == null) {
                break missingId;
            }

            id = R.id.heart_rate_chart2;
            // The generic lookup casts implicitly, so a view with this id that is not a
            // SleepDayChart2 throws ClassCastException here.
            SleepDayChart2 heartRateChart = ViewBindings.findChildViewById(rootView, id);
            if (heartRateChart == null) {
                break missingId;
            }

            id = R.id.iv_time_back;
            AppCompatImageView timeBackButton = ViewBindings.findChildViewById(rootView, id);
            if (timeBackButton == null) {
                break missingId;
            }

            id = R.id.iv_time_go;
            AppCompatImageView timeGoButton = ViewBindings.findChildViewById(rootView, id);
            if (timeGoButton == null) {
                break missingId;
            }

            id = R.id.sync_layout;
            View syncLayout = ViewBindings.findChildViewById(rootView, id);
            LayoutSynchronizeDataBinding binding_syncLayout;
            if (syncLayout != null) {
                // The raw view is wrapped by bind, and only that wrapper is handed to the
                // constructor and stored as syncLayout.
                binding_syncLayout = LayoutSynchronizeDataBinding.bind(syncLayout);
            } else {
                break missingId;
            }

            id = R.id.tv_current_date;
            AppCompatTextView currentDateText = ViewBindings.findChildViewById(rootView, id);
            if (currentDateText == null) {
                break missingId;
            }

            id = R.id.tv_day;
            AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.tv_month;
            AppCompatTextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.tv_week;
            AppCompatTextView weekText = ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout (or subclass) as the layout's root element, even
            // when every id has been found.
            return new FragmentHeartRateBinding((ConstraintLayout) rootView, actionBar,
                    caloriesDataLayout, heartRateChart, timeBackButton, timeGoButton,
                    binding_syncLayout, currentDateText, dayText, monthText, weekText);
        }
        // This line runs only after a break, so id names the failed lookup. For example, if
        // tv_month is absent, the earlier lookups have already succeeded, tv_week is never
        // checked, and the message ends with the resource name of R.id.tv_month.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
