/*
 * Implements ViewBinding for a RelativeLayout root; the private constructor takes the root, two
 * image views and two text views, and getRoot returns the stored root.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemHealthHabitShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private LayoutItemHealthHabitShowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivComplete, @NonNull AppCompatImageView ivHabitType,
      @NonNull AppCompatTextView tvHabitType,
      @NonNull AppCompatTextView tvPiControllableStatus) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
