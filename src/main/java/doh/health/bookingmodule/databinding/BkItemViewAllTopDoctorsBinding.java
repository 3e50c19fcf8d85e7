/*
 * Wraps the root ConstraintLayout of a view-all top-doctors item layout behind the ViewBinding
 * interface, exposing it as rootView and through getRoot.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;

public final class BkItemViewAllTopDoctorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private constructor taking the root and seven child views; the root, first in order, is what
   * it assigns to rootView.
   */
  private BkItemViewAllTopDoctorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatImageView ivVerify,
      @NonNull RoundCornerImageView roundImageView, @NonNull TextView tvDes,
      @NonNull TextView tvName, @NonNull TextView tvOrganName, @NonNull TextView tvReset) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
