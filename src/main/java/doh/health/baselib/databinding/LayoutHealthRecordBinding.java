/*
 * Wraps an inflated health-record layout so callers can reach its views through typed fields
 * instead of repeated id lookups. The static bind method searches under a given root for each
 * required child in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that view's resource. When all thirty are found, it passes them with the root to the
 * private constructor, which keeps the root, three ArcViews, the value and target texts, the step
 * unit and the detail container as public final fields. getRoot then hands back the same root that
 * was bound.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.R;
import doh.health.baselib.ui.widget.ArcView;
import doh.health.baselib.ui.widget.MediumBoldTextView;

/**
 * Every field is final and set once in the private constructor, so a binding is fixed after bind
 * returns, and bind is the only way to obtain one.
 */
public final class LayoutHealthRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArcView arcCalories;

  @NonNull
  public final ArcView arcSportTime;

  @NonNull
  public final ArcView arcWaterIntake;

  /**
   * Holds the view with id tv_calories_data, not one named after this field, so code that searches
   * the layout for this name will not find it.
   */
  @NonNull
  public final MediumBoldTextView tvCaloriesValue;

  @NonNull
  public final AppCompatTextView tvCaloriesTarget;

  @NonNull
  public final MediumBoldTextView tvSportTimeValue;

  @NonNull
  public final AppCompatTextView tvSportTimeTarget;

  @NonNull
  public final AppCompatTextView tvStepUnit;

  /**
   * Holds the view looked up as tv_steps.
   */
  @NonNull
  public final MediumBoldTextView tvStepValue;

  /**
   * Holds the view looked up as tv_water_intake_data.
   */
  @NonNull
  public final MediumBoldTextView tvWaterIntakeValue;

  @NonNull
  public final AppCompatTextView tvWaterIntakeTarget;

  /**
   * Holds the ConstraintLayout with id walk_steps_layout, so a listener set here acts on that
   * whole container.
   */
  @NonNull
  public final ConstraintLayout btnRecordDetail;

  /**
   * The parameters follow the same order in which bind looks the views up. Many neighbouring
   * parameters share a type, so swapping two AppCompatTextView arguments in the call from bind
   * would still compile but would put the wrong view in a field.
   */
  private LayoutHealthRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ArcView arcCalories,
      @NonNull ArcView arcSportTime, @NonNull ArcView arcWaterIntake,
      @NonNull ConstraintLayout caloriesDataLayout, @NonNull ConstraintLayout caloriesLayout,
      @NonNull LinearLayout healthDataLayout, @NonNull ConstraintLayout sportTimeDataLayout,
      @NonNull ConstraintLayout sportTimeLayout, @NonNull LinearLayout sportTimeTitleLayout,
      @NonNull AppCompatTextView tvCalories, @NonNull MediumBoldTextView tvCaloriesData,
      @NonNull AppCompatTextView tvCaloriesDivide, @NonNull AppCompatTextView tvCaloriesTarget,
      @NonNull AppCompatTextView tvCaloriesTargetUnit, @NonNull AppCompatTextView tvSportDivide,
      @NonNull AppCompatTextView tvSportTime, @NonNull MediumBoldTextView tvSportTimeData,
      @NonNull AppCompatTextView tvSportTimeTarget, @NonNull AppCompatTextView tvSportTimeUnit,
      @NonNull AppCompatTextView tvStepUnit, @NonNull MediumBoldTextView tvSteps,
      @NonNull AppCompatTextView tvWaterDivide, @NonNull AppCompatTextView tvWaterIntake,
      @NonNull MediumBoldTextView tvWaterIntakeData, @NonNull AppCompatTextView tvWaterIntakeTarget,
      @NonNull AppCompatTextView tvWaterIntakeUnit, @NonNull View vWaterIntake,
      @NonNull ConstraintLayout walkStepsLayout, @NonNull ConstraintLayout waterDataLayout,
      @NonNull ConstraintLayout waterIntakeLayout) {
    this.rootView = rootView;
    this.arcCalories = arcCalories;
    this.arcSportTime = arcSportTime;
    this.arcWaterIntake = arcWaterIntake;
    // The field name differs from the parameter name, and the later assignments from
    // tvSportTimeData, tvSteps, tvWaterIntakeData and walkStepsLayout follow the same pattern.
    this.tvCaloriesValue = tvCaloriesData;
    this.tvCaloriesTarget = tvCaloriesTarget;
    this.tvSportTimeValue = tvSportTimeData;
    this.tvSportTimeTarget = tvSportTimeTarget;
    this.tvStepUnit = tvStepUnit;
    this.tvStepValue = tvSteps;
    this.tvWaterIntakeValue = tvWaterIntakeData;
    this.tvWaterIntakeTarget = tvWaterIntakeTarget;
    this.btnRecordDetail = walkStepsLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so when a break fires it still holds the id of the view
    // that was not found. For example, if arc_calories and arc_sport_time are found but
    // arc_water_intake is not, the block is left at that check and id equals R.id.arc_water_intake
    // at the message lookup below.
    missingId: {
      id = R.id.arc_calories;
      ArcView arcCalories = ViewBindings.findChildViewById(rootView, id);
      if (arcCalories == null) {
        break missingId;
      }

      id = R.id.arc_sport_time;
      ArcView arcSportTime = ViewBindings.findChildViewById(rootView, id);
      if (arcSportTime == null) {
        break missingId;
      }

      id = R.id.arc_water_intake;
      ArcView arcWaterIntake = ViewBindings.findChildViewById(rootView, id);
      if (arcWaterIntake == null) {
        break missingId;
      }

      id = R.id.calories_data_layout;
      ConstraintLayout caloriesDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesDataLayout == null) {
        break missingId;
      }

      id = R.id.calories_layout;
      ConstraintLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.health_data_layout;
      LinearLayout healthDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthDataLayout == null) {
        break missingId;
      }

      id = R.id.sport_time_data_layout;
      ConstraintLayout sportTimeDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeDataLayout == null) {
        break missingId;
      }

      id = R.id.sport_time_layout;
      ConstraintLayout sportTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeLayout == null) {
        break missingId;
      }

      id = R.id.sport_time_title_layout;
      LinearLayout sportTimeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      AppCompatTextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_calories_data;
      MediumBoldTextView tvCaloriesData = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesData == null) {
        break missingId;
      }

      id = R.id.tv_calories_divide;
      AppCompatTextView tvCaloriesDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesDivide == null) {
        break missingId;
      }

      id = R.id.tv_calories_target;
      AppCompatTextView tvCaloriesTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesTarget == null) {
        break missingId;
      }

      id = R.id.tv_calories_target_unit;
      AppCompatTextView tvCaloriesTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesTargetUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_divide;
      AppCompatTextView tvSportDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDivide == null) {
        break missingId;
      }

      id = R.id.tv_sport_time;
      AppCompatTextView tvSportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_time_data;
      MediumBoldTextView tvSportTimeData = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTimeData == null) {
        break missingId;
      }

      id = R.id.tv_sport_time_target;
      AppCompatTextView tvSportTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTimeTarget == null) {
        break missingId;
      }

      id = R.id.tv_sport_time_unit;
      AppCompatTextView tvSportTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      AppCompatTextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      MediumBoldTextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_water_divide;
      AppCompatTextView tvWaterDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDivide == null) {
        break missingId;
      }

      id = R.id.tv_water_intake;
      AppCompatTextView tvWaterIntake = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterIntake == null) {
        break missingId;
      }

      id = R.id.tv_water_intake_data;
      MediumBoldTextView tvWaterIntakeData = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterIntakeData == null) {
        break missingId;
      }

      id = R.id.tv_water_intake_target;
      AppCompatTextView tvWaterIntakeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterIntakeTarget == null) {
        break missingId;
      }

      id = R.id.tv_water_intake_unit;
      AppCompatTextView tvWaterIntakeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterIntakeUnit == null) {
        break missingId;
      }

      // This lookup is typed as plain View, so any view class with this id passes, unlike the
      // lookups above, which cast to a specific class.
      id = R.id.v_water_intake;
      View vWaterIntake = ViewBindings.findChildViewById(rootView, id);
      if (vWaterIntake == null) {
        break missingId;
      }

      id = R.id.walk_steps_layout;
      ConstraintLayout walkStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkStepsLayout == null) {
        break missingId;
      }

      id = R.id.water_data_layout;
      ConstraintLayout waterDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterDataLayout == null) {
        break missingId;
      }

      id = R.id.water_intake_layout;
      ConstraintLayout waterIntakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterIntakeLayout == null) {
        break missingId;
      }

      // This line is reached only after all thirty lookups return non-null. The return exits bind,
      // so the code after the labelled block runs only on a break.
      return new LayoutHealthRecordBinding((ConstraintLayout) rootView, arcCalories, arcSportTime,
          arcWaterIntake, caloriesDataLayout, caloriesLayout, healthDataLayout, sportTimeDataLayout,
          sportTimeLayout, sportTimeTitleLayout, tvCalories, tvCaloriesData, tvCaloriesDivide,
          tvCaloriesTarget, tvCaloriesTargetUnit, tvSportDivide, tvSportTime, tvSportTimeData,
          tvSportTimeTarget, tvSportTimeUnit, tvStepUnit, tvSteps, tvWaterDivide, tvWaterIntake,
          tvWaterIntakeData, tvWaterIntakeTarget, tvWaterIntakeUnit, vWaterIntake, walkStepsLayout,
          waterDataLayout, waterIntakeLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so a layout that does not match this binding
    // fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
