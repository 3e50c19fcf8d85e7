/*
 * Holds the LinearLayout root of a country list item whose children include code and name text
 * views. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemCountryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutItemCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutItem, @NonNull AppCompatTextView tvCountryCode,
      @NonNull AppCompatTextView tvCountryName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
