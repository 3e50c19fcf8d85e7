/*
 * Binds a RelativeLayout root that must contain an AppCompatImageView with id iv_close: bind looks
 * that child up, wraps both in a new binding, and fails fast when the child is absent.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.healthmodule.R;

public final class LayoutSynchronizeDataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  private LayoutSynchronizeDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The child lookup runs before the cast, so a root that is not a RelativeLayout throws
   * ClassCastException only once the child has been found.
   */
  public static LayoutSynchronizeDataBinding bind(View rootView) {
    int id;
    // Leaves the block when the close button is missing from the layout.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new LayoutSynchronizeDataBinding((RelativeLayout) rootView, closeIcon);
    }
    // Reached only through the break; getResourceName turns the numeric id into its
    // package:type/entry name, so the NullPointerException message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
