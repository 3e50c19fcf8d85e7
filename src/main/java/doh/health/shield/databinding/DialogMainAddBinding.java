/*
 * Wraps the ConstraintLayout root of dialog_main_add so getRoot can return it to whatever shows
 * the dialog content. The constructor takes the layout's button rows, two ViewPager2 views, arrow
 * images and two text views, but keeps only the root.
 */
package doh.health.shield.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import doh.health.baselib.ui.widget.MediumBoldTextView;

/**
 * A view binding class for the layout file dialog_main_add.xml.
 */
public final class DialogMainAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only rootLayout is assigned. The llAntifallBtn rows, lockSportVp pagers, arrow images and
   * tvAntifallBtn texts must be found under getRoot if they are needed.
   */
  private DialogMainAddBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout llAntifallBtn1, @NonNull LinearLayout llAntifallBtn2,
      @NonNull ViewPager2 lockSportVp, @NonNull AppCompatImageView lockSportVpLeft,
      @NonNull AppCompatImageView lockSportVpRight,
      @NonNull AppCompatImageView lockSportVpRight1, @NonNull LinearLayout llAntifallBtn3,
      @NonNull LinearLayout llAntifallBtn4, @NonNull ViewPager2 lockSportVp2,
      @NonNull MediumBoldTextView tvAntifallBtn2,
      @NonNull MediumBoldTextView tvAntifallBtn4) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
