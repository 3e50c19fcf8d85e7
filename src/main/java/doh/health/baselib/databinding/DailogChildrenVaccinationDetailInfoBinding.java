/*
 * Keeps the ConstraintLayout root of a tree whose constructor also takes an image view, this
 * library's MaxLimitRecyclerView, an AppCompat text view and a MediumBoldTextView, and exposes the
 * root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MaxLimitRecyclerView;
import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DailogChildrenVaccinationDetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private DailogChildrenVaccinationDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull MaxLimitRecyclerView list,
      @NonNull AppCompatTextView name, @NonNull MediumBoldTextView vaccineInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
