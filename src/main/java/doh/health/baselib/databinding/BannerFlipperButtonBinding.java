/*
 * Keeps the LinearLayout root of a tree whose constructor also takes a single Button, and exposes
 * that root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerFlipperButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private BannerFlipperButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button dot) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
