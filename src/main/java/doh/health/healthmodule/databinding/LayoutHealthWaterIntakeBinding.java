/*
 * Implements ViewBinding for a ConstraintLayout root; the private constructor receives the root
 * along with two image views, six text views, a nested ConstraintLayout and a WaveProgressView
 * from baselib, and getRoot returns the root.
 */
package doh.health.healthmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.WaveProgressView;

public final class LayoutHealthWaterIntakeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutHealthWaterIntakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHealthWaterIntakeSetting,
      @NonNull AppCompatImageView ivWaterIntakeDrink,
      @NonNull AppCompatTextView btUnit,
      @NonNull AppCompatTextView tvHealthRecordAmount,
      @NonNull AppCompatTextView tvHealthRecordTime,
      @NonNull AppCompatTextView tvHealthRemindText,
      @NonNull AppCompatTextView tvHealthRemindTitle, @NonNull AppCompatTextView tvProgress,
      @NonNull ConstraintLayout waterIntakeLl, @NonNull WaveProgressView waveProgressView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
