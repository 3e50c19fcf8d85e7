/*
 * Keeps the RelativeLayout root of a tree whose constructor also takes an androidx ViewPager and a
 * RadioGroup, and returns that root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class BannerPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private BannerPagerBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager bannerPager,
      @NonNull RadioGroup group) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
