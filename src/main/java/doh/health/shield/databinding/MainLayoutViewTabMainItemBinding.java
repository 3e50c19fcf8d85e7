/*
 * Holds the root ConstraintLayout of the main tab item layout. The private constructor accepts an
 * image view and a second ConstraintLayout, but keeps only the root for getRoot to return.
 */
package doh.health.shield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutViewTabMainItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private MainLayoutViewTabMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
