/*
 * Turns the fragment_water_intake_setting layout into an object with typed references to its
 * views. The static inflate method builds the tree with no parent and resolves fourteen views by
 * id in a fixed order. At the first view it cannot find, it throws a NullPointerException naming
 * that id. On success it passes the views to the private constructor, which keeps the root and the
 * child views it exposes in public final fields. getRoot returns that root for the caller to
 * attach.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.healthmodule.R;

/**
 * The constructor is private and inflate is its only caller, so holding an instance implies that
 * inflate found every required view.
 */
public final class FragmentWaterIntakeSettingBinding implements ViewBinding {
    /**
     * This is the detached root created by inflate and the object getRoot returns. It is not one
     * of the looked-up children.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the view with id iv_interval_status_switch. The field drops the iv prefix that
     * the matching local variable in inflate carries.
     */
    @NonNull
    public final AppCompatImageView intervalStatusSwitch;

    @NonNull
    public final RelativeLayout remindIntervalLayout;
    @NonNull
    public final RelativeLayout remindTimeLayout;
    @NonNull
    public final RecyclerView rvQuickSetting;
    @NonNull
    public final LinearLayout setDataLayout;
    @NonNull
    public final AppCompatTextView tvRemindInterval;
    @NonNull
    public final AppCompatTextView tvRemindTime;
    @NonNull
    public final AppCompatTextView tvRemindTimeTitle;
    @NonNull
    public final MediumBoldTextView tvSetData;

    /**
     * Arguments are matched by position, and several parameter names differ from the locals that
     * inflate passes; everyRemindTimeGo, for example, receives ivEveryRemindTimeGo. Reordering
     * either list would still compile while swapping views of the same type, such as the three
     * AppCompatImageView arguments.
     */
    private FragmentWaterIntakeSettingBinding(@NonNull ConstraintLayout rootLayout,
                                              @NonNull ALBaseActionBar actionBar,
                                              @NonNull AppCompatImageView everyRemindTimeGo,
                                              @NonNull AppCompatImageView intervalStatusSwitch,
                                              @NonNull AppCompatImageView totalRemindTimeGo,
                                              @NonNull LinearLayout quickSettingLayout,
                                              @NonNull RelativeLayout remindIntervalLayout,
                                              @NonNull RelativeLayout remindTimeLayout,
                                              @NonNull LinearLayout reminderSettingLayout,
                                              @NonNull RecyclerView rvQuickSetting,
                                              @NonNull LinearLayout setDataLayout,
                                              @NonNull AppCompatTextView tvRemindInterval,
                                              @NonNull AppCompatTextView tvRemindTime,
                                              @NonNull AppCompatTextView tvRemindTimeTitle,
                                              @NonNull MediumBoldTextView tvSetData) {
        // Each field receives an argument that inflate has already null-checked, so the @NonNull
        // contract on the fields holds.
        this.rootLayout = rootLayout;
        this.intervalStatusSwitch = intervalStatusSwitch;
        this.remindIntervalLayout = remindIntervalLayout;
        this.remindTimeLayout = remindTimeLayout;
        this.rvQuickSetting = rvQuickSetting;
        this.setDataLayout = setDataLayout;
        this.tvRemindInterval = tvRemindInterval;
        this.tvRemindTime = tvRemindTime;
        this.tvRemindTimeTitle = tvRemindTimeTitle;
        this.tvSetData = tvSetData;
    }


    /**
     * Resolves the layout's required views one at a time, each guarded by a null check nested
     * inside the previous one. It either returns a fully populated binding or throws, and never
     * returns null.
     */
    @NonNull
    public static FragmentWaterIntakeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the returned root is detached and the
        // caller must add it to a view hierarchy.
        View rootView = inflater.inflate(R.layout.fragment_water_intake_setting, null, false);
        // id tracks the lookup in progress. The error path after the chain reads it if any check
        // fails.
        int id = R.id.actionbar;
        ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = R.id.iv_every_remind_time_go;
            // findChildViewById returns null when no view below rootView has this id. A view of
            // another class under the id would instead fail at this assignment with a
            // ClassCastException, because the return type is inferred from the variable.
            AppCompatImageView ivEveryRemindTimeGo = ViewBindings.findChildViewById(rootView, id);
            if (ivEveryRemindTimeGo != null) {
                id = R.id.iv_interval_status_switch;
                AppCompatImageView ivIntervalStatusSwitch = ViewBindings.findChildViewById(rootView, id);
                if (ivIntervalStatusSwitch != null) {
                    id = R.id.iv_total_remind_time_go;
                    AppCompatImageView ivTotalRemindTimeGo = ViewBindings.findChildViewById(rootView, id);
                    if (ivTotalRemindTimeGo != null) {
                        id = R.id.quick_setting_layout;
                        LinearLayout quickSettingLayout = ViewBindings.findChildViewById(rootView, id);
                        if (quickSettingLayout != null) {
                            id = R.id.remind_interval_layout;
                            RelativeLayout remindIntervalLayout = ViewBindings.findChildViewById(rootView, id);
                            if (remindIntervalLayout != null) {
                                id = R.id.remind_time_layout;
                                RelativeLayout remindTimeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (remindTimeLayout != null) {
                                    id = R.id.reminder_setting_layout;
                                    LinearLayout reminderSettingLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (reminderSettingLayout != null) {
                                        id = R.id.rv_quick_setting;
                                        // Only the RecyclerView reference is obtained here. No
                                        // adapter is attached in this class.
                                        RecyclerView rvQuickSetting = ViewBindings.findChildViewById(rootView, id);
                                        if (rvQuickSetting != null) {
                                            id = R.id.set_data_layout;
                                            LinearLayout setDataLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (setDataLayout != null) {
                                                id = R.id.tv_remind_interval;
                                                AppCompatTextView tvRemindInterval = ViewBindings.findChildViewById(rootView, id);
                                                if (tvRemindInterval != null) {
                                                    id = R.id.tv_remind_time;
                                                    AppCompatTextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvRemindTime != null) {
                                                        id = R.id.tv_remind_time_title;
                                                        AppCompatTextView tvRemindTimeTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvRemindTimeTitle != null) {
                                                            id = R.id.tv_set_data;
                                                            MediumBoldTextView tvSetData = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvSetData != null) {
                                                                // The root is cast to ConstraintLayout only after
                                                                // all fourteen lookups. A root of another type
                                                                // therefore fails here with a ClassCastException
                                                                // rather than with the missing-view message.
                                                                return new FragmentWaterIntakeSettingBinding((ConstraintLayout) rootView,
                                                                        actionBar,
                                                                        ivEveryRemindTimeGo,
                                                                        ivIntervalStatusSwitch,
                                                                        ivTotalRemindTimeGo,
                                                                        quickSettingLayout,
                                                                        remindIntervalLayout,
                                                                        remindTimeLayout,
                                                                        reminderSettingLayout,
                                                                        rvQuickSetting,
                                                                        setDataLayout,
                                                                        tvRemindInterval,
                                                                        tvRemindTime,
                                                                        tvRemindTimeTitle,
                                                                        tvSetData);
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
        // For instance, if remind_time_layout is missing, the six earlier lookups pass and id is
        // left at R.id.remind_time_layout. The message then ends with its full resource name in
        // package:id/remind_time_layout form, and nothing after it in the chain is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Implements ViewBinding by exposing the same root on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored field, so the view tree returned here is the one the child fields
        // point into.
        return this.rootLayout;
    }
}
