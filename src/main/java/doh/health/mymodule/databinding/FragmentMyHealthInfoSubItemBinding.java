/*
 * Wraps a root LinearLayoutCompat for ViewBinding, unlike the ConstraintLayout roots of the other
 * bindings here. The private constructor also takes an image view, a nested LinearLayoutCompat, a
 * ConstraintLayout, a LinearLayout and two text views, but stores only the root that getRoot
 * returns.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyHealthInfoSubItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  private FragmentMyHealthInfoSubItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayoutCompat lResult,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout lTitle,
      @NonNull AppCompatTextView tTime, @NonNull AppCompatTextView tTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
