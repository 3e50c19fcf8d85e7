/*
 * Holds the root ConstraintLayout of the third main tab item layout. Its private constructor is
 * also given an image view and a root-layout view, yet only the root is kept and returned by
 * getRoot.
 */
package doh.health.shield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutViewTabMainItem3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private MainLayoutViewTabMainItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
