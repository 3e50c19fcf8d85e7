/*
 * Holds the ConstraintLayout root of a gold-position item and returns it from getRoot. Because the
 * constructor is private, only code inside this class can create an instance.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BkLayoutItemGoldPositionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes the tag list, container, guideline and two image views, but stores only the root.
   */
  private BkLayoutItemGoldPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bkTagList, @NonNull ConstraintLayout clContainer,
      @NonNull Guideline bkGlVerticalPercent, @NonNull AppCompatImageView ivHead,
      @NonNull AppCompatImageView ivWishList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
