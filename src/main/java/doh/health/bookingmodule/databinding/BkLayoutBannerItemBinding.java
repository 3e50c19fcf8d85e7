/*
 * Wraps the root LinearLayout of a banner-item layout and returns it from getRoot to meet the
 * ViewBinding contract.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class BkLayoutBannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private; sets the final LinearLayout root, which getRoot later returns.
   */
  private BkLayoutBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUrl) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
