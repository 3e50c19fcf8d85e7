/*
 * Wraps the root ConstraintLayout of an address-search item layout behind the ViewBinding
 * interface, exposing it as rootView and through getRoot.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BkItemLocationAddressSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private constructor that sets rootView once; since the field is final, the root cannot change
   * afterward.
   */
  private BkItemLocationAddressSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAddressType, @NonNull AppCompatTextView tvAddressManagementIndicator,
      @NonNull AppCompatTextView tvName, @NonNull ConstraintLayout viewBorder) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
