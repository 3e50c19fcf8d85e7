/*
 * Wraps the root ConstraintLayout of a screen for ViewBinding, and getRoot hands that root back to
 * the host.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;

/** 设备管理(旧) */
public final class FragmentMyDevicesManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The action bar, image, nested layout and two text views are accepted but not stored, so no
   * field gives access to them.
   */
  private FragmentMyDevicesManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView ivDevice,
      @NonNull ConstraintLayout lSwitch, @NonNull AppCompatTextView tDesc,
      @NonNull AppCompatTextView tTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
