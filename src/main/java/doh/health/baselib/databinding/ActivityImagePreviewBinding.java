/*
 * Keeps a ConstraintLayout as the root of a view tree whose constructor also takes this library's
 * ALBaseActionBar and BlueViewPager plus a text view, and exposes that root through ViewBinding.
 */
package doh.health.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.BlueViewPager;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatTextView imageCounter,
      @NonNull BlueViewPager viewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
