/*
 * Wraps the root ConstraintLayout of a history-address item layout and returns it from getRoot for
 * the ViewBinding contract.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BkItemLocationHistoryAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Assigns the final rootView field, fixing the root for the binding's lifetime.
   */
  private BkItemLocationHistoryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddressHistoryIndicator, @NonNull TextView tvName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
