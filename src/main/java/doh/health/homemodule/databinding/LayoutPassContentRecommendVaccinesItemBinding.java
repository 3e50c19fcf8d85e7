/*
 * Holds the ConstraintLayout root of a row with two images and one text view, and returns that
 * root from getRoot() for the ViewBinding interface.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPassContentRecommendVaccinesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutPassContentRecommendVaccinesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull AppCompatImageView ivPdf,
      @NonNull AppCompatTextView previousCheckDateText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
