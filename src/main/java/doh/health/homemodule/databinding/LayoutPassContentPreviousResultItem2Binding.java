/*
 * Holds the ConstraintLayout root of a row built from two images and two text views, and returns
 * that root from getRoot() to satisfy the ViewBinding interface.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPassContentPreviousResultItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutPassContentPreviousResultItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull AppCompatImageView ivPdf,
      @NonNull AppCompatTextView previousCheckDateText,
      @NonNull AppCompatTextView previousStatusText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
