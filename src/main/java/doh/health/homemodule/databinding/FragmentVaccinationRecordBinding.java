/*
 * Inflates the fragment_vaccination_record layout and binds its action bar, list, scroll container
 * and background view, plus an included empty-state layout wrapped in its own LayoutEmptyBinding.
 * inflate looks up each child by id in order and builds the nested binding as soon as its
 * container is found. It throws naming the first missing id; otherwise it hands all the views to
 * the private constructor.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.homemodule.R;

public final class FragmentVaccinationRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionbar;

  @NonNull
  public final RecyclerView childhoodRecyclerView;

  /**
   * Wraps the included no_data_layout rather than holding its root view, so callers reach the
   * empty-state children through this nested binding.
   */
  @NonNull
  public final LayoutEmptyBinding noDataBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View vBg;

  private FragmentVaccinationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView childhoodRv,
      @NonNull LayoutEmptyBinding noDataLayout, @NonNull NestedScrollView scrollView,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.childhoodRecyclerView = childhoodRv;
    this.noDataBinding = noDataLayout;
    this.scrollView = scrollView;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached, so the caller must attach
    // it.
    View rootView = inflater.inflate(R.layout.fragment_vaccination_record, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.childhood_rv;
      RecyclerView childhoodRv = ViewBindings.findChildViewById(rootView, id);
      if (childhoodRv == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The nested bind runs before scrollView and v_bg are checked, so any failure inside
      // LayoutEmptyBinding.bind surfaces before those lookups happen.
      LayoutEmptyBinding binding_noDataLayout = LayoutEmptyBinding.bind(noDataLayout);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a wrong
      // root type shows up as ClassCastException rather than as a missing-id error.
      return new FragmentVaccinationRecordBinding((ConstraintLayout) rootView, actionbar,
          childhoodRv, binding_noDataLayout, scrollView, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
