/*
 * Binds the facilities-location layout. inflate looks up five children by id and passes them in
 * order to the private constructor, which keeps the action bar, lab list and top background as
 * public fields. A missing child aborts with an exception naming its resource id, so a returned
 * binding never has null fields.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentFacilitiesLocationBinding implements ViewBinding {
  /**
   * inflate casts the inflated root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionbar;

  @NonNull
  public final RecyclerView labList;

  @NonNull
  public final View topBackground;

  /**
   * Two parameters are RecyclerView; their order must match the call in inflate, or labList would
   * point at the wrong list without any compile error.
   */
  private BkLayoutFragmentFacilitiesLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView bkRvDistanceList,
      @NonNull RecyclerView bkRvLabList, @NonNull AppCompatTextView commonBg,
      @NonNull View topBg) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.labList = bkRvLabList;
    this.topBackground = topBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentFacilitiesLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returned detached because the parent is null; the caller attaches getRoot().
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_facilities_location, null, false);
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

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
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      return new BkLayoutFragmentFacilitiesLocationBinding((ConstraintLayout) rootView, actionbar,
          bkRvDistanceList, bkRvLabList, commonBg, topBg);
    }
    // Reached only through a break, with id set to the lookup that returned null; for example, a
    // missing bk_rv_lab_list gives a message ending in id/bk_rv_lab_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
