/*
 * Holds the root ConstraintLayout of a main tab item layout. The private constructor also receives
 * an image view and a second ConstraintLayout, but it stores only the root, which getRoot returns.
 */
package doh.health.shield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutViewTabMainItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private MainLayoutViewTabMainItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
