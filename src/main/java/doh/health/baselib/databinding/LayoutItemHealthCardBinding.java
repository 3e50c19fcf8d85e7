/*
 * Holds the LinearLayout root of a health card item whose children include a container, three
 * image views, a title and a bold value text. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutItemHealthCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutItemHealthCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView moreIcon,
      @NonNull AppCompatImageView redIcon, @NonNull AppCompatImageView tag,
      @NonNull AppCompatTextView title, @NonNull MediumBoldTextView value) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
