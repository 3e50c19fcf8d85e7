/*
 * Holds the RelativeLayout root of a one-line list item with an icon, a left text and a right
 * text. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutListItemOneLineLTextRTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutListItemOneLineLTextRTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
