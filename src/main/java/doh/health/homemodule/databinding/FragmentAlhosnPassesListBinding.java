/*
 * Inflates the pass list fragment layout and exposes the dot row, the pass container, the pager
 * and the edit-list label as typed fields. inflate builds the tree with no parent and checks five
 * ids in order: actionbar, dot_layout, passes_layout, passes_viewpager and tv_edit_list. The
 * constructor then receives them. The action bar is required for inflate to succeed but is kept in
 * no field. Any missing id ends inflate with a NullPointerException naming it.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class FragmentAlhosnPassesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final RelativeLayout passesLayout;

  @NonNull
  public final ViewPager2 passesViewPager;

  @NonNull
  public final MediumBoldTextView editListText;

  private FragmentAlhosnPassesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayout dotLayout,
      @NonNull RelativeLayout passesLayout, @NonNull ViewPager2 passesViewpager,
      @NonNull MediumBoldTextView tvEditList) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.passesLayout = passesLayout;
    this.passesViewPager = passesViewpager;
    // editListText holds the view found under tv_edit_list, and passesViewPager holds the one
    // under passes_viewpager.
    this.editListText = tvEditList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlhosnPassesListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached and its layout_ attributes
    // unapplied until the caller adds it somewhere.
    View rootView = inflater.inflate(R.layout.fragment_alhosn_passes_list, null, false);
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw. id then holds
    // the id of the first lookup that came back null.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.dot_layout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.passes_layout;
      RelativeLayout passesLayout = ViewBindings.findChildViewById(rootView, id);
      if (passesLayout == null) {
        break missingId;
      }

      id = R.id.passes_viewpager;
      // The pager's type is checked at this assignment. A view of another class under
      // passes_viewpager throws ClassCastException rather than the missing-view error.
      ViewPager2 passesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (passesViewpager == null) {
        break missingId;
      }

      id = R.id.tv_edit_list;
      MediumBoldTextView tvEditList = ViewBindings.findChildViewById(rootView, id);
      if (tvEditList == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException after
      // every lookup has succeeded.
      return new FragmentAlhosnPassesListBinding((ConstraintLayout) rootView, actionbar, dotLayout,
          passesLayout, passesViewpager, tvEditList);
    }
    // If dot_layout were absent, actionbar passes, id is left at dot_layout, and the message ends
    // with its package:id/dot_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
