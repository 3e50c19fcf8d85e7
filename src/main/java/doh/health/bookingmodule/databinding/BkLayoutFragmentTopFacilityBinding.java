/*
 * Inflates the top-facility layout and exposes its action bar, lab list and top background image.
 * inflate looks up five ids in order: action bar, distance list, lab list, common_bg and top_bg.
 * It stops at the first missing one and throws a NullPointerException naming it. When all five are
 * found, the private constructor keeps three of them as public fields.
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

public final class BkLayoutFragmentTopFacilityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Action bar with id actionbar.
   */
  @NonNull
  public final ALBaseActionBar actionBar;

  /**
   * RecyclerView with id bk_rv_lab_list. It is separate from the bk_rv_distance_list view, which
   * inflate also requires.
   */
  @NonNull
  public final RecyclerView labList;

  /**
   * Image view with id top_bg.
   */
  @NonNull
  public final AppCompatImageView topBackground;

  /**
   * Parameters follow inflate's lookup order.
   */
  private BkLayoutFragmentTopFacilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView bkRvDistanceList,
      @NonNull RecyclerView bkRvLabList, @NonNull AppCompatTextView commonBg,
      @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.labList = bkRvLabList;
    this.topBackground = topBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentTopFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root's layout parameters are dropped until the caller adds the view
    // to a container.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_top_facility, null, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // The distance list must be present for inflate to succeed, even though no field refers to
      // it.
      id = R.id.bk_rv_distance_list;
      RecyclerView bkRvDistanceList = ViewBindings.findChildViewById(rootView, id);
      if (bkRvDistanceList == null) {
        break missingId;
      }

      id = R.id.bk_rv_lab_list;
      RecyclerView bkRvLabList = ViewBindings.findChildViewById(rootView, id);
      if (bkRvLabList == null) {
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

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new BkLayoutFragmentTopFacilityBinding((ConstraintLayout) rootView, actionbar,
          bkRvDistanceList, bkRvLabList, commonBg, topBg);
    }
    // For a missing bk_rv_lab_list the message ends in <package>:id/bk_rv_lab_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
