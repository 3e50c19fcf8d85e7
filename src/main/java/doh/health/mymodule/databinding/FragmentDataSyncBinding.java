/*
 * Inflates a fragment layout and checks for an action bar, an included empty-state layout and a
 * text view. It returns a binding that keeps only the root ConstraintLayout, so none of the
 * checked children can be reached through the result. If one is missing, inflate throws a
 * NullPointerException carrying that ID's resource name.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.databinding.LayoutEmptyBinding;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.mymodule.R;

public final class FragmentDataSyncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the nested empty-state binding rather than its raw view, but neither it nor the other
   * two children are stored.
   */
  private FragmentDataSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LayoutEmptyBinding noDataLayout,
      @NonNull AppCompatTextView tvDataSync) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataSyncBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_data_sync, null, false);
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then passed to LayoutEmptyBinding.bind,
      // which builds a nested binding over its own children. This happens before tv_data_sync is
      // checked, so bind runs even when that later lookup fails.
      LayoutEmptyBinding binding_noDataLayout = LayoutEmptyBinding.bind(noDataLayout);

      id = R.id.tv_data_sync;
      AppCompatTextView tvDataSync = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSync == null) {
        break missingId;
      }

      return new FragmentDataSyncBinding((ConstraintLayout) rootView, actionbar, binding_noDataLayout,
          tvDataSync);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
