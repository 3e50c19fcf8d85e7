/*
 * Holds the root ConstraintLayout of a dialog layout and returns it from getRoot, which is the
 * only way other code can reach any view in this binding.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class DialogLeaveReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is kept. The cancel and confirm texts, remarkEdit, the MediumBoldTextView title
   * and the word-count LinearLayout are accepted but never stored, so this object gives no handle
   * to any of these five views.
   */
  private DialogLeaveReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView comfirmText,
      @NonNull AppCompatTextView remarkEdit, @NonNull MediumBoldTextView titleText,
      @NonNull LinearLayout wordsCountLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
