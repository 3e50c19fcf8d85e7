/*
 * Inflates a fragment layout, checks that an action bar, a tip LinearLayout and a text view are
 * present, and wraps the root in a binding. Only the root and the text view are kept, the latter
 * as nextText. A missing child makes inflate throw a NullPointerException that names that child's
 * resource ID.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.mymodule.R;

public final class FragmentAccountDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nextText;

  /**
   * actionbar and deleteTipLayout must exist for inflate to succeed, but the constructor does not
   * store them.
   */
  private FragmentAccountDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayout deleteTipLayout,
      @NonNull AppCompatTextView nextText) {
    this.rootView = rootView;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the returned root is detached until the caller
    // attaches getRoot somewhere.
    View rootView = inflater.inflate(R.layout.fragment_account_delete, null, false);
    int id;
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.delete_tip_layout;
      LinearLayout deleteTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteTipLayout == null) {
        break missingId;
      }

      // The view with ID tv_next becomes the nextText field. Checks run in the order actionbar,
      // delete_tip_layout, tv_next, so if all three are absent the error names actionbar.
      id = R.id.tv_next;
      AppCompatTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here rather
      // than at a lookup.
      return new FragmentAccountDeleteBinding((ConstraintLayout) rootView, actionbar,
          deleteTipLayout, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
