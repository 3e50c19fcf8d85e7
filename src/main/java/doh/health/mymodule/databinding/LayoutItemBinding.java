/*
 * Keeps the LinearLayout root of an item layout for getRoot. The llFather LinearLayout given to
 * the constructor is accepted but not stored.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFather) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
