/*
 * Binds a layout whose root is a LinearLayout: bind casts the given view and exposes that single
 * view both as rootView and as itemContainer.
 */
package doh.health.healthmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemHealthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  private LayoutItemHealthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body) {
    this.rootView = rootView;
    this.itemContainer = body;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A root of any other type makes the cast throw ClassCastException; no child lookup is done, so
   * both fields point at the same object.
   */
  public static LayoutItemHealthBinding bind(View rootView) {
    LinearLayout body = (LinearLayout) rootView;

    return new LayoutItemHealthBinding(body, body);
  }
}
