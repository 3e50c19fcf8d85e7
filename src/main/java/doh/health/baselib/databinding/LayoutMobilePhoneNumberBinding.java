/*
 * Holds the LinearLayout root of a phone-number input row with a flag, country code, edit field
 * and clear icon. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutMobilePhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private. The root and inputLayout are both LinearLayout, so their order in any call must be
   * kept.
   */
  private LayoutMobilePhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNationFlag, @NonNull AppCompatTextView tvNationCode,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatEditText phoneEt,
      @NonNull LinearLayout inputLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root view.
    return rootView;
  }
}
