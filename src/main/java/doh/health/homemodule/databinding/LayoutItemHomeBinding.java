/*
 * Binds an existing LinearLayout as a home list item. bind casts the given view and stores it
 * twice, as rootView and as doctorList, so both fields name the same object.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout doctorList;

  private LayoutItemHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.doctorList = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeBinding bind(@NonNull View rootView) {
    // No child lookups happen, so bind never reports a missing id; it fails only with
    // ClassCastException when the view is not a LinearLayout.
    LinearLayout rootLayout = (LinearLayout) rootView;
    return new LayoutItemHomeBinding(rootLayout, rootLayout);
  }
}
