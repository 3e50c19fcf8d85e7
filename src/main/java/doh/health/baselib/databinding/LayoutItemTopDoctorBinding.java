/*
 * Holds the ConstraintLayout root of a doctor list item with a rounded image and text views for
 * name, title and hospital. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;

public final class LayoutItemTopDoctorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutItemTopDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivDoctor, @NonNull AppCompatTextView tvDoctorHospital,
      @NonNull AppCompatTextView tvDoctorName, @NonNull AppCompatTextView tvDoctorTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
