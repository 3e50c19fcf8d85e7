/*
 * Inflates the view-all top doctors layout and exposes its action bar, doctor list and top
 * background image. inflate looks up four ids in turn: actionbar, bk_rv_doctors_list, common_bg
 * and top_bg. The first id that is missing ends the search with a NullPointerException naming it.
 * Otherwise the views are passed to the private constructor, so every public field is non-null.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentViewAllTopDoctorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Action bar with id actionbar.
   */
  @NonNull
  public final ALBaseActionBar actionBar;

  /**
   * RecyclerView with id bk_rv_doctors_list; it needs an adapter from the caller before it shows
   * doctors.
   */
  @NonNull
  public final RecyclerView doctorsList;

  /**
   * Image view with id top_bg.
   */
  @NonNull
  public final AppCompatImageView topBackground;

  /**
   * Parameters match inflate's lookup order.
   */
  private BkLayoutFragmentViewAllTopDoctorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView bkRvDoctorsList,
      @NonNull AppCompatTextView commonBg, @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.doctorsList = bkRvDoctorsList;
    this.topBackground = topBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentViewAllTopDoctorsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is not attached, so the root's layout parameters take effect only when the caller
    // adds it.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_view_all_top_doctors, null, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_rv_doctors_list;
      RecyclerView bkRvDoctorsList = ViewBindings.findChildViewById(rootView, id);
      if (bkRvDoctorsList == null) {
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs a ConstraintLayout root.
      return new BkLayoutFragmentViewAllTopDoctorsBinding((ConstraintLayout) rootView, actionbar,
          bkRvDoctorsList, commonBg, topBg);
    }
    // Reports the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
