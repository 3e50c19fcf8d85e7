/*
 * Inflates the fragment_previous_result layout, whose root is a LinearLayout, and requires two
 * child ids, actionbar and rv_previous_result_list. The list is exposed as a final field after
 * both lookups succeed. A missing id raises a NullPointerException naming it.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.homemodule.R;

public final class FragmentPreviousResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The list found under rv_previous_result_list. It is never null, because construction happens
   * only after its lookup succeeds.
   */
  @NonNull
  public final RecyclerView rvPreviousResultList;

  private FragmentPreviousResultBinding(@NonNull LinearLayout rootView,
      @NonNull ALBaseActionBar actionBar, @NonNull RecyclerView rvPreviousResultList) {
    this.rootView = rootView;
    this.rvPreviousResultList = rvPreviousResultList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so getRoot() must be added to a container by the
    // caller.
    View rootView = inflater.inflate(R.layout.fragment_previous_result, null, false);
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.rv_previous_result_list;
      RecyclerView rvPreviousResultList = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviousResultList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentPreviousResultBinding((LinearLayout) rootView, actionBar,
          rvPreviousResultList);
    }
    // id holds the failing id. For example, if actionbar is present but the list is not, the
    // message names rv_previous_result_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
