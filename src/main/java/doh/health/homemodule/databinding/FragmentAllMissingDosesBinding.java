/*
 * Inflates the all-missing-doses fragment layout and exposes its root, the doses list and the
 * empty-state layout. inflate checks four ids in order: actionbar, iv_no_search_result,
 * missing_doses_recycler_view and no_missing_layout. All four must be present for a binding to be
 * returned. Only the list and the empty-state layout are kept as fields. Any absent id ends in a
 * NullPointerException naming it.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.homemodule.R;

public final class FragmentAllMissingDosesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView missingDosesList;

  @NonNull
  public final RelativeLayout noMissingLayout;

  private FragmentAllMissingDosesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView ivNoSearchResult,
      @NonNull RecyclerView missingDosesRecyclerView,
      @NonNull RelativeLayout noMissingLayout) {
    this.rootView = rootView;
    // missingDosesList holds the RecyclerView found under missing_doses_recycler_view.
    this.missingDosesList = missingDosesRecyclerView;
    this.noMissingLayout = noMissingLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMissingDosesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are not applied and the
    // caller must attach it.
    View rootView = inflater.inflate(R.layout.fragment_all_missing_doses, null, false);
    int id;
    // A null lookup jumps out of this block past the return. id keeps the last id tried, so the
    // message names the first absent view.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.iv_no_search_result;
      AppCompatImageView ivNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSearchResult == null) {
        break missingId;
      }

      id = R.id.missing_doses_recycler_view;
      RecyclerView missingDosesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (missingDosesRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_missing_layout;
      RelativeLayout noMissingLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMissingLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentAllMissingDosesBinding((ConstraintLayout) rootView, actionbar,
          ivNoSearchResult, missingDosesRecyclerView, noMissingLayout);
    }
    // If iv_no_search_result were missing, actionbar passes first, id stays at
    // iv_no_search_result, and the message ends with its package:id/iv_no_search_result name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
