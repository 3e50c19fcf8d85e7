/*
 * Holds the RelativeLayout root of a quick-link item with an icon, an inner RelativeLayout and a
 * label. getRoot returns the outer root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;

public final class LayoutItemQuickLinkNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Both the root and the parameter named root are RelativeLayout, but only the first one becomes
   * rootView.
   */
  private LayoutItemQuickLinkNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull RelativeLayout root,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root view.
    return rootView;
  }
}
