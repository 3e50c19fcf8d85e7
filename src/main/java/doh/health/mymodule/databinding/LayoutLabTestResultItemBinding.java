/*
 * Wraps the ConstraintLayout root of a lab test result list item behind the ViewBinding interface,
 * and getRoot returns that root. The private constructor takes the root plus twenty-seven child
 * views, among them image icons, row layouts and text views. It assigns only the root, so this
 * object exposes the item's views solely as the tree under getRoot.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import doh.health.baselib.ui.image.CircleImageView;

public final class LayoutLabTestResultItemBinding implements ViewBinding {
  /**
   * The sole field. The annotation marks it non-null, and it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Text views arrive as separately named parameters, such as tTextViewAge and tvAge; none of them
   * is stored.
   */
  private LayoutLabTestResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivResultShown,
      @NonNull AppCompatImageView ivShowMore, @NonNull AppCompatImageView ivVaccinationTells,
      @NonNull AppCompatImageView ivViewAllResults, @NonNull ConstraintLayout llItemResult,
      @NonNull LinearLayout llMyBirthDate, @NonNull LinearLayout llMyInstitute,
      @NonNull LinearLayout llMyLocation, @NonNull LinearLayout llResult,
      @NonNull LinearLayoutCompat llShowMoreShadow, @NonNull LinearLayout llShowResults,
      @NonNull LinearLayout llViewAllResults,
      @NonNull AppCompatTextView tShowMore, @NonNull AppCompatTextView tTextViewAge,
      @NonNull AppCompatTextView tTextViewDetail, @NonNull AppCompatTextView tTextViewPatient,
      @NonNull AppCompatTextView tTextViewStatus, @NonNull AppCompatTextView tTextViewVaccine,
      @NonNull AppCompatTextView tViewAllResults, @NonNull AppCompatTextView tvAge,
      @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvPatientName, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvVaccineName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
