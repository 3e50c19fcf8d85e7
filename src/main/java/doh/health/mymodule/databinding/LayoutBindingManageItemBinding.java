/*
 * Exposes the ConstraintLayout root of a list-item layout through the ViewBinding interface, so
 * whoever holds this object reaches the item's whole view tree from getRoot.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundedImageView;

public final class LayoutBindingManageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is assigned. The image, delete icon, role row and four text views passed in are
   * not kept, so they can be reached only under getRoot.
   */
  private LayoutBindingManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView img, @NonNull AppCompatImageView imgDelete,
      @NonNull LinearLayoutCompat llRole, @NonNull ConstraintLayout rlBinding,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvRole,
      @NonNull AppCompatTextView tvVerified, @NonNull AppCompatTextView tvWaitVerify) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
