/*
 * Binds the favorite-service fragment layout. inflate builds the view tree from the layout
 * resource, looks up the action bar and then the list by id, and returns an instance that holds
 * both views with the root, which getRoot returns. If either view is missing, it throws a
 * NullPointerException that names that view's id.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.shield.R;

public final class FragmentFavoriteServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final RecyclerView favoriteServiceList;

  private FragmentFavoriteServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView favoriteServiceList) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.favoriteServiceList = favoriteServiceList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the caller must attach the returned root to
    // a container itself.
    View rootView = inflater.inflate(R.layout.fragment_favorite_service, null, false);
    // id is updated before each lookup, so on failure it holds the id that was not found.
    int id = R.id.actionbar;
    ALBaseActionBar actionbar = (ALBaseActionBar) ViewBindings.findChildViewById(rootView, id);
    if (actionbar != null) {
      id = R.id.favorite_service_list;
      RecyclerView favoriteServiceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteServiceList != null) {
        // The cast requires the layout's root element to be a ConstraintLayout.
        return new FragmentFavoriteServiceBinding((ConstraintLayout) rootView, actionbar,
            favoriteServiceList);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
