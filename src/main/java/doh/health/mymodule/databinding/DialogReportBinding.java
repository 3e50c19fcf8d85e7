/*
 * Holds the root ConstraintLayout of a dialog layout and returns it from getRoot, which is the
 * only member that exposes a view.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Seven child views follow the root: four AppCompatTextViews, an AppCompatImageView, a
   * MediumBoldTextView and a LinearLayout. The constructor stores none of them, so reportBtn,
   * remarkEdit and the rest cannot be reached through this binding.
   */
  private DialogReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView comfirmText,
      @NonNull AppCompatTextView remarkEdit, @NonNull AppCompatImageView reportBtn,
      @NonNull AppCompatTextView reportMsg, @NonNull MediumBoldTextView titleText,
      @NonNull LinearLayout wordsCountLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
