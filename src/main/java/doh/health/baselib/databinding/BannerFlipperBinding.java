/*
 * Keeps the RelativeLayout root of a tree whose constructor also takes a ViewFlipper and a
 * LinearLayout, and returns that root from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerFlipperBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private BannerFlipperBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper bannerFlipper, @NonNull LinearLayout chooseIndex) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
