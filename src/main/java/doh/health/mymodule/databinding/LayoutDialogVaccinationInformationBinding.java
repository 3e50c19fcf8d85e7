/*
 * Keeps the ConstraintLayout root of a vaccination information dialog layout and hands it out
 * through getRoot, as ViewBinding requires.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MaxLimitRecyclerView;
import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutDialogVaccinationInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Of the five views received, only rootView is assigned. The close icon, the
   * MaxLimitRecyclerView and both title views can be reached only as descendants of the root.
   */
  private LayoutDialogVaccinationInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull MaxLimitRecyclerView rv,
      @NonNull AppCompatTextView tRecommended, @NonNull MediumBoldTextView tUpcoming) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
