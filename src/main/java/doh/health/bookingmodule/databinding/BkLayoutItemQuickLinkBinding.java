/*
 * Wraps the LinearLayout root of a quick-link item and returns it from getRoot. The constructor is
 * private, so instances come only from within this class.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class BkLayoutItemQuickLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes the icon and name views alongside the root, but stores only the root.
   */
  private BkLayoutItemQuickLinkBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView mdIcon, @NonNull AppCompatTextView mdQuickLinkName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
