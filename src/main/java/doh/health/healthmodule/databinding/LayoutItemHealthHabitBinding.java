/*
 * Implements ViewBinding for a RelativeLayout root; the private constructor takes the root, two
 * image views and a text view, and getRoot returns the stored root.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemHealthHabitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private LayoutItemHealthHabitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivComplete, @NonNull AppCompatImageView ivHabitType,
      @NonNull AppCompatTextView tvHabitType) {
    // The root is assigned once to a final field, so getRoot always returns this same view.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
