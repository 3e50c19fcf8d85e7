/*
 * Wraps a root ConstraintLayout for ViewBinding. The private constructor also takes two image
 * views, a nested ConstraintLayout, a LinearLayout and a text view, but stores only the root that
 * getRoot returns, so those views are not reachable through any field.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyHealthInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentMyHealthInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivHealth,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout lImg,
      @NonNull AppCompatTextView tTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
