/*
 * Implements ViewBinding for a RelativeLayout root; its private constructor accepts the root with
 * two image views and two text views, and getRoot returns that root.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutWaterIntakeQuickItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private LayoutWaterIntakeQuickItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAddIcon, @NonNull AppCompatImageView ivDrinkIcon,
      @NonNull AppCompatTextView tvDrinkValue, @NonNull AppCompatTextView tvDrinkVolume) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
