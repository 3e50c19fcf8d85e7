/*
 * Holds the root ConstraintLayout of a layout and returns it from getRoot, the one member
 * ViewBinding requires.
 */
package doh.health.shield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEmptyBinding implements ViewBinding {
  /**
   * Set once by the private constructor and returned unchanged by every getRoot call.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navigationBarMaterialView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
