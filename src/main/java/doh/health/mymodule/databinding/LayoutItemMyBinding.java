package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private LayoutItemMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.container = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout root is itself container, so one cast view fills both fields. A root of another
   * type throws ClassCastException instead of producing a binding.
   */
  @NonNull
  public static LayoutItemMyBinding bind(@NonNull View rootView) {
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new LayoutItemMyBinding(rootLayout, rootLayout);
  }
}
