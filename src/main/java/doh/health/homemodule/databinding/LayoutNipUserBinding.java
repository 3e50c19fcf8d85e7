/*
 * Holds the FrameLayout root of a layout showing a user's details and returns it from getRoot. The
 * private constructor takes that root first, then thirteen more views: nine text views, a
 * LinearLayout, a second FrameLayout parameter, a user avatar and a success icon. Many of the text
 * views share the MediumBoldTextView or AppCompatTextView type, so the compiler cannot catch
 * arguments passed out of order.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundedImageView;

public final class LayoutNipUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private LayoutNipUserBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvDateTitle, @NonNull MediumBoldTextView tvDate,
      @NonNull LinearLayout userBaseInfoLayout, @NonNull FrameLayout rootLayout,
      @NonNull AppCompatTextView tvDone, @NonNull MediumBoldTextView tvNip,
      @NonNull RoundedImageView ivUserAvatar, @NonNull MediumBoldTextView tvPlace,
      @NonNull AppCompatTextView tvNipCode1, @NonNull MediumBoldTextView tvStatus,
      @NonNull AppCompatTextView tvStatusTitle, @NonNull MediumBoldTextView tvUserName,
      @NonNull RoundCornerImageView successIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
