/*
 * Wraps the root ConstraintLayout of an address-management item layout behind the ViewBinding
 * interface, so callers reach the inflated view tree through getRoot.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class BkItemLocationAddressManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private, so only code inside this class can create an instance; the root is the single value
   * this constructor stores, and it must be non-null.
   */
  private BkItemLocationAddressManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAddressType, @NonNull TextView tvAddressEdit,
      @NonNull TextView tvAddressManagementIndicator, @NonNull TextView tvAddressManagementName,
      @NonNull RoundImageView tvAddressSetDefault,
      @NonNull MediumBoldTextView tvAddressUsageTime,
      @NonNull AppCompatTextView tvOrderDate, @NonNull AppCompatTextView tvOrderType,
      @NonNull ConstraintLayout viewAddressManagement) {
    this.rootView = rootView;
  }

  /**
   * Returns the same rootView object on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
