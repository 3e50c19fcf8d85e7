/*
 * Keeps the root ConstraintLayout passed to its private constructor and returns it from getRoot,
 * so the layout can be used through the ViewBinding interface. The constructor also accepts an
 * AppCompatImageView and an AppCompatTextView.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StringItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private StringItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTest) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
