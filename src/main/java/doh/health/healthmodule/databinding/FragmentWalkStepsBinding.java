/*
 * Inflates the walking steps layout and exposes its navigation arrows, date texts, step chart and
 * an included sync section as typed fields. inflate resolves each required child by id in order,
 * wraps the included section in its own binding, and builds the object through the private
 * constructor. getRoot returns the ConstraintLayout top element. The first missing view aborts
 * inflation with an exception naming it.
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

public final class FragmentWalkStepsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTimeBack;

  @NonNull
  public final AppCompatImageView ivTimeGo;

  /**
   * Holds the binding for the view with id sync_layout, through which the included layout's
   * children are reached.
   */
  @NonNull
  public final LayoutSynchronizeDataBinding walkLayout;

  @NonNull
  public final AppCompatTextView currentDateText;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final AppCompatTextView weekText;

  /**
   * Filled from walk_steps_chart2 and required by inflate like the other views.
   */
  @NonNull
  public final SleepDayChart2 walkStepsChart2;

  /**
   * Only inflate calls this, after each lookup has returned a non-null view.
   */
  private FragmentWalkStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout caloriesDataLayout,
      @NonNull AppCompatImageView ivTimeBack, @NonNull AppCompatImageView ivTimeGo,
      @NonNull LayoutSynchronizeDataBinding syncLayout, @NonNull AppCompatTextView tvCurrentDate,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvWeek, @NonNull SleepDayChart2 walkStepsChart2) {
    this.rootView = rootView;
    this.ivTimeBack = ivTimeBack;
    this.ivTimeGo = ivTimeGo;
    this.walkLayout = syncLayout;
    this.currentDateText = tvCurrentDate;
    this.dayText = tvDay;
    this.monthText = tvMonth;
    this.weekText = tvWeek;
    this.walkStepsChart2 = walkStepsChart2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached until the caller adds it to a container.
    View root = inflater.inflate(R.layout.fragment_walk_steps, null, false);
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      // This id uses a capital L, and the layout must still contain the view or inflation fails
      // here.
      id = R.id.calories_data_Layout;
      ConstraintLayout caloriesDataLayout = ViewBindings.findChildViewById(root, id);
      if (caloriesDataLayout == null) {
        break missingId;
      }

      id = R.id.iv_time_back;
      AppCompatImageView ivTimeBack = ViewBindings.findChildViewById(root, id);
      if (ivTimeBack == null) {
        break missingId;
      }

      id = R.id.iv_time_go;
      AppCompatImageView ivTimeGo = ViewBindings.findChildViewById(root, id);
      if (ivTimeGo == null) {
        break missingId;
      }

      id = R.id.sync_layout;
      View syncLayout = ViewBindings.findChildViewById(root, id);
      if (syncLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so bind is never handed null.
      LayoutSynchronizeDataBinding bindingSyncLayout = LayoutSynchronizeDataBinding.bind(syncLayout);

      id = R.id.tv_current_date;
      AppCompatTextView tvCurrentDate = ViewBindings.findChildViewById(root, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(root, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(root, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(root, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.walk_steps_chart2;
      SleepDayChart2 walkStepsChart2 = ViewBindings.findChildViewById(root, id);
      if (walkStepsChart2 == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout.
      return new FragmentWalkStepsBinding((ConstraintLayout) root, actionbar, caloriesDataLayout,
          ivTimeBack, ivTimeGo, bindingSyncLayout, tvCurrentDate, tvDay, tvMonth, tvWeek,
          walkStepsChart2);
    }
    // After a break, id is the view that was not found, and the message carries its full resource
    // name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
