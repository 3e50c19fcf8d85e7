/*
 * Wraps an inflated row layout whose root is a RelativeLayout, keeping that root in the single
 * public field and returning it through the ViewBinding interface so callers can attach or inspect
 * the row.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;

public final class LayoutPassContentItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private LayoutPassContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clUserInfo, @NonNull AppCompatImageView ivFail,
      @NonNull AppCompatImageView ivUnSuccess, @NonNull ConstraintLayout llInfo,
      @NonNull RelativeLayout moduleContent, @NonNull RoundCornerImageView perCircleAvatar,
      @NonNull MediumBoldTextView selectComboText, @NonNull AppCompatTextView userIdText,
      @NonNull LayoutPassContentUserInfo2Binding userInfoLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
