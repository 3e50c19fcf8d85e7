/*
 * Holds typed references to the calories page views. inflate inflates fragment_calories with no
 * parent, so the root's layout_* attributes are not applied. It then finds ten child ids in a
 * fixed order and throws a NullPointerException naming the first one missing. When all are found,
 * it casts the root to ConstraintLayout and builds the binding. The permission block is an
 * included layout, so its field holds that layout's own binding rather than a plain view.
 */
package doh.health.healthmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.SleepDayChart2;
import doh.health.healthmodule.R;

public final class FragmentCaloriesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnData;

    @NonNull
    public final AppCompatTextView btnViewMode;

    @NonNull
    public final SleepDayChart2 chartView;

    @NonNull
    public final AppCompatImageView ivGuide;

    @NonNull
    public final AppCompatImageView ivNext;

    @NonNull
    public final AppCompatImageView ivPrev;

    /**
     * Holds the binding of the included synchronize-data layout, so its inner views are reached
     * through this object.
     */
    @NonNull
    public final LayoutSynchronizeDataBinding layoutPermission;

    @NonNull
    public final LinearLayout layoutTarget;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvTarget;

    private FragmentCaloriesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnData,
            @NonNull AppCompatTextView btnViewMode, @NonNull SleepDayChart2 chartView,
            @NonNull AppCompatImageView ivGuide, @NonNull AppCompatImageView ivNext,
            @NonNull AppCompatImageView ivPrev, @NonNull LayoutSynchronizeDataBinding layoutPermission,
            @NonNull LinearLayout layoutTarget, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvTarget) {
        this.rootView = rootView;
        this.btnData = btnData;
        this.btnViewMode = btnViewMode;
        this.chartView = chartView;
        this.ivGuide = ivGuide;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.layoutPermission = layoutPermission;
        this.layoutTarget = layoutTarget;
        this.tvDate = tvDate;
        this.tvTarget = tvTarget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns the inflated root unattached; the
        // caller adds it where it is needed.
        View rootView = inflater.inflate(R.layout.fragment_calories, null, false);
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            // Lookups run in field order. If btn_data and tv_target are both absent, only btn_data
            // is reported, because the block is left at the first miss.
            id = R.id.btn_data;
            AppCompatTextView btnData = ViewBindings.findChildViewById(rootView, id);
            if (btnData == null) {
                break missingId;
            }

            id = R.id.btn_view_mode;
            AppCompatTextView btnViewMode = ViewBindings.findChildViewById(rootView, id);
            if (btnViewMode == null) {
                break missingId;
            }

            id = R.id.chart_view;
            // The generic result is cast to SleepDayChart2 on assignment. A view of another class
            // with this id throws ClassCastException rather than breaking out.
            SleepDayChart2 chartView = ViewBindings.findChildViewById(rootView, id);
            if (chartView == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.iv_next;
            AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_prev;
            AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }

            id = R.id.layout_permission;
            // The include is first found as a plain View by its id, then wrapped by the included
            // layout's own bind on the next line.
            View layoutPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutPermission == null) {
                break missingId;
            }
            // This runs before layout_target, tv_date and tv_target are checked.
            LayoutSynchronizeDataBinding binding_layoutPermission = LayoutSynchronizeDataBinding.bind(layoutPermission);

            id = R.id.layout_target;
            LinearLayout layoutTarget = ViewBindings.findChildViewById(rootView, id);
            if (layoutTarget == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_target;
            AppCompatTextView tvTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvTarget == null) {
                break missingId;
            }

            // The cast requires fragment_calories to have a ConstraintLayout root; any other root
            // throws ClassCastException here.
            return new FragmentCaloriesBinding((ConstraintLayout) rootView, btnData, btnViewMode, chartView,
                    ivGuide, ivNext, ivPrev, binding_layoutPermission, layoutTarget, tvDate, tvTarget);
        }
        // getResourceName gives the full name, such as <package>:id/tv_target, which ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
