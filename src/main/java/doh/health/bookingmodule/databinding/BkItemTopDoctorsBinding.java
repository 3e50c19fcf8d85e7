/*
 * Wraps the root ConstraintLayout of a top-doctors item layout and returns it from getRoot to
 * satisfy ViewBinding.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;

public final class BkItemTopDoctorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private and storing only the root in the final rootView field, so the root is fixed once the
   * binding is built.
   */
  private BkItemTopDoctorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RoundCornerImageView roundImageView,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvOrganName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
