/*
 * Binds a section whose ConstraintLayout root contains a RecyclerView and a title text. bind()
 * finds both by id, throwing a NullPointerException with the resource name of the first missing
 * one. Otherwise it keeps the list as rvRecommendVaccines, with rootView and rootLayout naming the
 * same object.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class LayoutPassContentRecommendVaccinesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvRecommendVaccines;

  /**
   * The title view is required by bind() and passed in here, while the root and the list are the
   * values placed in public fields.
   */
  private LayoutPassContentRecommendVaccinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recommendVaccineList, @NonNull MediumBoldTextView previousResultTitle) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.rvRecommendVaccines = recommendVaccineList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassContentRecommendVaccinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names rv_recommend_vaccine; the title
      // is then looked up under tv_previous_result.
      id = R.id.rv_recommend_vaccine;
      RecyclerView recommendVaccineList = ViewBindings.findChildViewById(rootView, id);
      if (recommendVaccineList == null) {
        break missingId;
      }

      id = R.id.tv_previous_result;
      MediumBoldTextView previousResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousResultTitle == null) {
        break missingId;
      }

      // The root given to bind() must be a ConstraintLayout or this cast throws a
      // ClassCastException.
      return new LayoutPassContentRecommendVaccinesBinding((ConstraintLayout) rootView,
          recommendVaccineList, previousResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
