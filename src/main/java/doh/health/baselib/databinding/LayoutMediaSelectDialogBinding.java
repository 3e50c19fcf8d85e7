/*
 * Holds the LinearLayout root of a media selection dialog with camera, gallery and cancel texts
 * and two divider views. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutMediaSelectDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private. The root and linearLayout share a type, as do line1 and line2, so their order in any
   * call must be kept.
   */
  private LayoutMediaSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvOpenTitle, @NonNull AppCompatTextView tvSelectFromCamera,
      @NonNull AppCompatTextView tvSelectFromGallery, @NonNull LinearLayout linearLayout,
      @NonNull View line1, @NonNull View line2, @NonNull MediumBoldTextView tvCancel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root view.
    return rootView;
  }
}
