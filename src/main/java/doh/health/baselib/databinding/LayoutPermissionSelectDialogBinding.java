/*
 * Holds the LinearLayout root of a permission dialog with allow and deny texts, a title, a
 * description and a divider. getRoot returns that root.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutPermissionSelectDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private. tvAllow, tvDeny and tvOpenTitle share a type, so swapping them in a call would still
   * compile.
   */
  private LayoutPermissionSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAllow, @NonNull LinearLayout linearLayout,
      @NonNull View line, @NonNull AppCompatTextView tvDeny,
      @NonNull AppCompatTextView tvOpenTitle, @NonNull MediumBoldTextView tvDesc) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root view.
    return rootView;
  }
}
