/*
 * Holds the LinearLayout root of a quick-link item made of a RoundImageView and a title text view.
 * getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class LayoutItemQuickLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutItemQuickLinkBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
