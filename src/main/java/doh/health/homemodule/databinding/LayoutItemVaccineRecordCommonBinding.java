/*
 * Holds the ConstraintLayout root of a vaccine record row, set once by the private constructor,
 * and returns it from getRoot. The constructor also takes, in this fixed order, day, series title,
 * status, series and title text views, a plain View, and next and status icons; several share a
 * type, so only their position tells them apart.
 */
package doh.health.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.widget.MediumBoldTextView;

public final class LayoutItemVaccineRecordCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemVaccineRecordCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull View line, @NonNull AppCompatTextView tvStatus,
      @NonNull MediumBoldTextView tvSeries, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivStatus) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
