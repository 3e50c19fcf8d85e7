/*
 * Inflates the fragment_previous_result2 layout, whose root is a LinearLayout, and requires
 * actionbar, no_data_layout and rv_previous_result_list, checked in that order. The view under
 * no_data_layout is wrapped in a LayoutEmptyBinding before construction, so callers reach the
 * empty-state views through that nested binding. Any missing id ends inflation with a
 * NullPointerException naming it.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.homemodule.R;

public final class FragmentPreviousResult2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included empty-state layout rather than a plain View.
   */
  @NonNull
  public final LayoutEmptyBinding noDataLayout;

  @NonNull
  public final RecyclerView rvPreviousResultList;

  private FragmentPreviousResult2Binding(@NonNull LinearLayout rootView,
      @NonNull ALBaseActionBar actionBar, @NonNull LayoutEmptyBinding noDataLayout,
      @NonNull RecyclerView rvPreviousResultList) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.rvPreviousResultList = rvPreviousResultList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached, so the caller must add getRoot() to a
    // container.
    View rootView = inflater.inflate(R.layout.fragment_previous_result2, null, false);
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Called only after the null check, so bind never receives null. If rv_previous_result_list
      // is missing afterwards, this binding is dropped when the exception is thrown.
      LayoutEmptyBinding binding_noDataLayout = LayoutEmptyBinding.bind(noDataLayout);

      id = R.id.rv_previous_result_list;
      RecyclerView rvPreviousResultList = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviousResultList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it fails with a
      // ClassCastException.
      return new FragmentPreviousResult2Binding((LinearLayout) rootView, actionBar,
          binding_noDataLayout, rvPreviousResultList);
    }
    // id names whichever of the three lookups failed first. For example, if actionbar is found but
    // no_data_layout is not, the message names no_data_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
