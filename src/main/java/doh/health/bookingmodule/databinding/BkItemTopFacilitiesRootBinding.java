/*
 * Wraps the root ConstraintLayout of the item-top-facilities-root layout, references no child
 * views, and returns the root from getRoot.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BkItemTopFacilitiesRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Sets the final root once.
   */
  private BkItemTopFacilitiesRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
