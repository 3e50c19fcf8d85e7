/*
 * Implements ViewBinding for a RelativeLayout root; the private constructor takes the root, one
 * image view and one text view, and getRoot returns the stored root.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutWaterIntakeQuickSettingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Private, so only code in this class can construct it.
   */
  private LayoutWaterIntakeQuickSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSettingIcon, @NonNull AppCompatTextView tvSettingValue) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
