/*
 * Wraps the root ConstraintLayout of a screen for ViewBinding. The private constructor also takes
 * an action bar but keeps only the root, which getRoot returns.
 */
package doh.health.mymodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.ALBaseActionBar;

/** 设备管理(新) */
public final class FragmentMyDevicesManagementNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentMyDevicesManagementNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
