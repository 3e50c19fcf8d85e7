/*
 * Holds the LinearLayout root of a banner item, set once by the private constructor, which also
 * takes the banner image view. getRoot returns that root wherever a ViewBinding is expected.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LayoutBannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBanner) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
