/*
 * Wraps the root ConstraintLayout of a top-facilities item layout behind the ViewBinding
 * interface; getRoot returns that root.
 */
package doh.health.bookingmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;

public final class BkItemTopFacilitiesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Accepts the root followed by twelve child views in parameter order, and sets the final
   * rootView field from the first argument.
   */
  private BkItemTopFacilitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView imgFavorite,
      @NonNull RoundCornerImageView imgIcon, @NonNull LinearLayout llRate,
      @NonNull LinearLayout llToday, @NonNull TextView tvDes,
      @NonNull MediumBoldTextView tvDesPrice, @NonNull TextView tvDesSub,
      @NonNull TextView tvName, @NonNull MediumBoldTextView tvNextPrice,
      @NonNull TextView tvRateLocation, @NonNull MediumBoldTextView tvRating) {
    this.rootView = rootView;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, typed as View as the interface
   * requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
