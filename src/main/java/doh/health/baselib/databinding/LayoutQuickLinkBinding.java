/*
 * Holds the LinearLayout root of a quick-link section that contains a RecyclerView, and returns it
 * from getRoot.
 */
package doh.health.baselib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutQuickLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LayoutQuickLinkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor.
    return rootView;
  }
}
