/*
 * Binds a layout with no children looked up by id, so the binding holds only the inflated root,
 * which must be a ConstraintLayout for the cast in inflate to succeed.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.bookingmodule.R;

public final class BkLayoutFragmentGotoFacilityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private BkLayoutFragmentGotoFacilityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentGotoFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // The null check guards the cast below; with a null parent, the root comes back detached for
    // the caller to attach.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_goto_facility, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BkLayoutFragmentGotoFacilityBinding((ConstraintLayout) rootView);
  }
}
