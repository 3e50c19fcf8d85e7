/*
 * Holds the LinearLayout root of a home-pass footer layout and returns it from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomePassFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutHomePassFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvReturnHome) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root given to the constructor.
    return rootView;
  }
}
