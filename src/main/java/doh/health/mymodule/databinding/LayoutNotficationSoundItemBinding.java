/*
 * Keeps the RelativeLayout root of a notification sound list row and returns it from getRoot.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutNotficationSoundItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The divider, ivSelect and tName are taken but not assigned, so only the root is held.
   */
  private LayoutNotficationSoundItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatTextView tName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
