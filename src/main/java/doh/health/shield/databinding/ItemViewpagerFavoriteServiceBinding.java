/*
 * Wraps the root LinearLayout of a favorite-service pager page. The private constructor receives
 * the root and a RecyclerView, but only the root is stored and returned by getRoot.
 */
package doh.health.shield.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemViewpagerFavoriteServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ItemViewpagerFavoriteServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemService) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
