/*
 * Inflates fragment_my_health_info and resolves its views by id before building the binding.
 * inflate tries actionbar, r_result and swipeRefreshLayout in that order and leaves the labeled
 * block at the first null, so the NullPointerException carries that view's resource name. Only a
 * complete set reaches the private constructor.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

/**
 * Binds fragment_my_health_info. actionbar and swipeRefreshLayout must be present, but only
 * resultList and the root are kept.
 */
public final class FragmentMyHealthInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  private FragmentMyHealthInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView rResult,
      @NonNull SmartRefreshExtraLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.resultList = rResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHealthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent returns a detached root, which the caller must attach itself.
    View rootView = inflater.inflate(R.layout.fragment_my_health_info, null, false);
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was null.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.r_result;
      RecyclerView rResult = ViewBindings.findChildViewById(rootView, id);
      if (rResult == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new FragmentMyHealthInfoBinding((ConstraintLayout) rootView, actionbar, rResult,
          swipeRefreshLayout);
    }
    // The resource name lookup gives a readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
