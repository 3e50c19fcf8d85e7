/*
 * Keeps the LinearLayout root of a tree whose constructor also takes one Button, and serves that
 * root through the ViewBinding interface.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerPagerButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private BannerPagerButtonBinding(@NonNull LinearLayout rootView, @NonNull Button dot) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
