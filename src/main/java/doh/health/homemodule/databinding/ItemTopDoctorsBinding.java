/*
 * Holds the ConstraintLayout root of a doctor list item and returns it from getRoot for use
 * through the ViewBinding interface. The private constructor takes that root first, then an image
 * container, an avatar image and three text views.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;

public final class ItemTopDoctorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ItemTopDoctorsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clImage,
      @NonNull RoundCornerImageView ivDoctorAvatar, @NonNull TextView tvDoctorName,
      @NonNull TextView tvDoctorTitle, @NonNull TextView tvHospitalName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
