/*
 * Inflates the reservation layout and exposes its sliding tab strip and view pager, with a
 * LinearLayout at the root. inflate checks for the action bar, tab layout and view pager in that
 * order. It throws a NullPointerException naming the first one missing. The tab strip and pager
 * are usually connected by the caller once the pager has an adapter.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentReservationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * SlidingTabLayout with id tab_layout.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * ViewPager with id view_pager; it shows no pages until the caller sets an adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments come in inflate's lookup order.
   */
  private BkLayoutFragmentReservationBinding(@NonNull LinearLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root's layout parameters apply only once the caller attaches it.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_reservation, null, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new BkLayoutFragmentReservationBinding((LinearLayout) rootView, actionbar, tabLayout,
          viewPager);
    }
    // Names the missing view by its full resource name, such as <package>:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
