/*
 * Keeps the ConstraintLayout root of an emirate layout for getRoot. The RecyclerView list passed
 * to the constructor is not stored, so only the root is exposed.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutEmirateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutEmirateBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
