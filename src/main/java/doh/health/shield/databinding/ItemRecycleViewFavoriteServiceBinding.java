/*
 * Holds the root LinearLayout of a favorite-service list item. The private constructor takes icon
 * and title views but keeps only the root, which getRoot returns.
 */
package doh.health.shield.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecycleViewFavoriteServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ItemRecycleViewFavoriteServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
