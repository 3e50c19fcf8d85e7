/*
 * Holds the FrameLayout root of a loading view made of an image and a hint text. getRoot returns
 * that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLoading, @NonNull AppCompatTextView tvHints) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
