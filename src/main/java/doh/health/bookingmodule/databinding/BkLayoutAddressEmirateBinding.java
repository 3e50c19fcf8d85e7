/*
 * Wraps the root ConstraintLayout of an emirate-address layout behind the ViewBinding interface,
 * so callers reach the view tree only through rootView or getRoot.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BkLayoutAddressEmirateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the root and seven AppCompatTextView children, and assigns the root to the final
   * rootView field.
   */
  private BkLayoutAddressEmirateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressTitle,
      @NonNull AppCompatTextView tvBuildName, @NonNull AppCompatTextView tvBuildNumber,
      @NonNull AppCompatTextView tvHouseNumber, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRegionName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
