/*
 * Binds an already-inflated pass content layout rather than inflating one. bind takes the layout's
 * root, finds its children by id, and wraps four included sub-layouts in their own bindings so
 * callers reach nested views through typed fields. The lookups run in a fixed order and throw with
 * the resource name of the first missing id. On success, the private constructor keeps the icon,
 * the title, the root and the four nested bindings as fields.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class LayoutPassContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Holds the binding built for the view with id medical_status_layout, passed in as the
   * medicalStatusLayout parameter.
   */
  @NonNull
  public final LayoutPassContentMedicalStatusBinding hijriLayout;

  @NonNull
  public final LayoutPassContentPreviousResultBinding previousResultLayout;

  @NonNull
  public final LayoutPassContentRecommendVaccinesBinding recommendLayout;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final LayoutPassContentUserInfoBinding userInfo;

  /**
   * bind passes the same cast object as both rootView and passContentLayout. Field names differ
   * from the ids; for example, tv_pass_name becomes tvTitle and user_base_info_layout becomes
   * userInfo.
   */
  private LayoutPassContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPassIcon,
      @NonNull LayoutPassContentMedicalStatusBinding medicalStatusLayout,
      @NonNull LinearLayout passBaseLayout, @NonNull ConstraintLayout passContentLayout,
      @NonNull LayoutPassContentPreviousResultBinding previousResultLayout,
      @NonNull LayoutPassContentRecommendVaccinesBinding recommendVaccineLayout,
      @NonNull MediumBoldTextView tvPassName, @NonNull AppCompatTextView tvTravelPassTip,
      @NonNull LayoutPassContentUserInfoBinding userBaseInfoLayout) {
    this.rootView = rootView;
    this.ivIcon = ivPassIcon;
    this.hijriLayout = medicalStatusLayout;
    this.previousResultLayout = previousResultLayout;
    this.recommendLayout = recommendVaccineLayout;
    this.tvTitle = tvPassName;
    this.userInfo = userBaseInfoLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Works on a view the caller already holds; nothing is inflated or attached here, so the caller
   * keeps ownership of the view tree.
   */
  @NonNull
  public static LayoutPassContentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // A missing view ends the search at once, so with both tv_pass_name and user_base_info_layout
    // absent, only tv_pass_name is named in the exception.
    missingId: {
      id = R.id.iv_pass_icon;
      AppCompatImageView ivPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPassIcon == null) {
        break missingId;
      }

      id = R.id.medical_status_layout;
      View medicalStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalStatusLayout == null) {
        break missingId;
      }
      // Each included layout is wrapped right after its lookup succeeds, so a failure inside a
      // nested bind is raised before later ids such as pass_base_layout are checked.
      LayoutPassContentMedicalStatusBinding binding_medicalStatusLayout = LayoutPassContentMedicalStatusBinding.bind(medicalStatusLayout);

      id = R.id.pass_base_layout;
      LinearLayout passBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (passBaseLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the earlier lookups have already passed.
      ConstraintLayout passContentLayout = (ConstraintLayout) rootView;

      id = R.id.previous_result_layout;
      View previousResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousResultLayout == null) {
        break missingId;
      }
      LayoutPassContentPreviousResultBinding binding_previousResultLayout = LayoutPassContentPreviousResultBinding.bind(previousResultLayout);

      id = R.id.recommend_vaccine_layout;
      View recommendVaccineLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendVaccineLayout == null) {
        break missingId;
      }
      LayoutPassContentRecommendVaccinesBinding binding_recommendVaccineLayout = LayoutPassContentRecommendVaccinesBinding.bind(recommendVaccineLayout);

      id = R.id.tv_pass_name;
      MediumBoldTextView tvPassName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassName == null) {
        break missingId;
      }

      id = R.id.tv_travel_pass_tip;
      AppCompatTextView tvTravelPassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelPassTip == null) {
        break missingId;
      }

      id = R.id.user_base_info_layout;
      View userBaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userBaseInfoLayout == null) {
        break missingId;
      }
      LayoutPassContentUserInfoBinding binding_userBaseInfoLayout = LayoutPassContentUserInfoBinding.bind(userBaseInfoLayout);

      return new LayoutPassContentBinding(passContentLayout, ivPassIcon,
          binding_medicalStatusLayout, passBaseLayout, passContentLayout,
          binding_previousResultLayout, binding_recommendVaccineLayout, tvPassName,
          tvTravelPassTip, binding_userBaseInfoLayout);
    }
    // id still holds the failed lookup. getResourceName yields a package:type/entry name, for
    // example one ending in id/iv_pass_icon, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
