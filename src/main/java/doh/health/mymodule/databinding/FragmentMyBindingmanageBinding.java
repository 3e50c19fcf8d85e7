/*
 * Inflates the fragment_my_bindingmanage layout and resolves its child views by id, so callers get
 * typed fields instead of calling findViewById. inflate checks actionbar, l_no_manages and
 * r_manages in that order. It stops at the first one missing and throws a NullPointerException
 * naming it. Otherwise it passes all three to the private constructor, which keeps noManagesLayout
 * and managesList beside the root.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.mymodule.R;

/**
 * View holders for fragment_my_bindingmanage. The action bar must exist in the layout, but only
 * the root, noManagesLayout and managesList are exposed.
 */
public final class FragmentMyBindingmanageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat noManagesLayout;

  @NonNull
  public final RecyclerView managesList;

  private FragmentMyBindingmanageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayoutCompat lNoManages,
      @NonNull RecyclerView rManages) {
    this.rootView = rootView;
    this.noManagesLayout = lNoManages;
    this.managesList = rManages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBindingmanageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, so the caller must
    // attach getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_my_bindingmanage, null, false);
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // Each failed lookup breaks to the throw below with id still set to the id just tried; the
    // return inside runs only when all three views exist.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.l_no_manages;
      LinearLayoutCompat lNoManages = ViewBindings.findChildViewById(rootView, id);
      if (lNoManages == null) {
        break missingId;
      }

      id = R.id.r_manages;
      RecyclerView rManages = ViewBindings.findChildViewById(rootView, id);
      if (rManages == null) {
        break missingId;
      }

      return new FragmentMyBindingmanageBinding((ConstraintLayout) rootView, actionbar, lNoManages,
          rManages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
