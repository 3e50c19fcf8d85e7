/*
 * Holds the ConstraintLayout root of a certificate list item and returns it from getRoot. The
 * private constructor takes a second root-layout parameter, separate from rootView, along with two
 * icons and date and title text views. Only rootView backs getRoot, so the first argument decides
 * which view callers receive.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutItemCertificateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView certificateIcon, @NonNull AppCompatImageView cloudIcon,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView dateText,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
