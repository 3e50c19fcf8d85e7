/*
 * Keeps the root ConstraintLayout given to its private constructor and returns it from getRoot,
 * letting callers handle that layout through the ViewBinding interface; instances are created only
 * from within the class.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.photoview.SelectAvatarView;

public final class MyItemAvaterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private MyItemAvaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectAvatarView avatar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
