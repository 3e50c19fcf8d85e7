/*
 * Inflates the sleep statistics layout and resolves its required views into a binding object.
 * inflate checks twelve ids in a fixed order and wraps none of them in nested bindings. The
 * private constructor keeps the two charts, the time buttons and the text views. The first id that
 * resolves to null leaves the labelled block, and its resource name is reported in a
 * NullPointerException.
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

import doh.health.baselib.ui.SleepDayChart;
import doh.health.baselib.ui.SleepDayChart2;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.healthmodule.R;

public final class FragmentSleepStatisticBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView timeBackButton;

    @NonNull
    public final AppCompatImageView timeGoButton;

    /**
     * sleepChart comes from sleep_chart as SleepDayChart, and sleepChart2 comes from sleep_chart2
     * as SleepDayChart2. These are two different chart classes, and both have to be present for
     * inflate to succeed.
     */
    @NonNull
    public final SleepDayChart sleepChart;

    @NonNull
    public final SleepDayChart2 sleepChart2;

    @NonNull
    public final AppCompatTextView currentDateText;

    @NonNull
    public final AppCompatTextView dayText;

    /**
     * A MediumBoldTextView, unlike its tips text below, which is an AppCompatTextView; each lookup
     * type has to match its element class in the layout.
     */
    @NonNull
    public final MediumBoldTextView dayTotalTimeText;

    @NonNull
    public final AppCompatTextView dayTotalTimeTipsText;

    @NonNull
    public final AppCompatTextView monthText;

    @NonNull
    public final AppCompatTextView weekText;

    /**
     * inflate calls this after all twelve lookups have succeeded. Arguments are positional, and
     * the many neighbouring AppCompatTextView parameters would accept a reordered call without any
     * compile error.
     */
    private FragmentSleepStatisticBinding(@NonNull ConstraintLayout rootView,
            @NonNull ALBaseActionBar actionBar,
            @NonNull ConstraintLayout caloriesDataLayout,
            @NonNull AppCompatImageView timeBackButton, @NonNull AppCompatImageView timeGoButton,
            @NonNull SleepDayChart sleepChart, @NonNull SleepDayChart2 sleepChart2,
            @NonNull AppCompatTextView currentDateText, @NonNull AppCompatTextView dayText,
            @NonNull MediumBoldTextView dayTotalTimeText,
            @NonNull AppCompatTextView dayTotalTimeTipsText, @NonNull AppCompatTextView monthText,
            @NonNull AppCompatTextView weekText) {
        this.rootView = rootView;
        this.timeBackButton = timeBackButton;
        this.timeGoButton = timeGoButton;
        this.sleepChart = sleepChart;
        this.sleepChart2 = sleepChart2;
        this.currentDateText = currentDateText;
        this.dayText = dayText;
        this.dayTotalTimeText = dayTotalTimeText;
        this.dayTotalTimeTipsText = dayTotalTimeTipsText;
        this.monthText = monthText;
        this.weekText = weekText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSleepStatisticBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, so its own layout_ attributes are ignored until a
        // container adds it.
        View rootView = inflater.inflate(R.layout.fragment_sleep_statistic, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionbar;
            ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.calories_data_Layout;
            // A null here aborts inflate, so the layout has to contain this container.
            ConstraintLayout caloriesDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDataLayout == null) {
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

            id = R.id.sleep_chart;
            // The generic lookup casts implicitly: if sleep_chart and sleep_chart2 swapped element
            // classes, this line would throw ClassCastException rather than return null.
            SleepDayChart sleepChart = ViewBindings.findChildViewById(rootView, id);
            if (sleepChart == null) {
                break missingId;
            }

            id = R.id.sleep_chart2;
            SleepDayChart2 sleepChart2 = ViewBindings.findChildViewById(rootView, id);
            if (sleepChart2 == null) {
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

            id = R.id.tv_day_total_time;
            MediumBoldTextView dayTotalTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dayTotalTimeText == null) {
                break missingId;
            }

            id = R.id.tv_day_total_time_tips;
            AppCompatTextView dayTotalTimeTipsText = ViewBindings.findChildViewById(rootView, id);
            if (dayTotalTimeTipsText == null) {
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

            // The cast requires the layout's root element to be a ConstraintLayout or a subclass
            // of it.
            return new FragmentSleepStatisticBinding((ConstraintLayout) rootView, actionBar,
                    caloriesDataLayout, timeBackButton, timeGoButton, sleepChart, sleepChart2,
                    currentDateText, dayText, dayTotalTimeText, dayTotalTimeTipsText, monthText,
                    weekText);
        }
        // This line runs only after a break. For example, if tv_day_total_time_tips is absent, id
        // equals that id, tv_month and tv_week are never checked, and getResourceName supplies the
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
