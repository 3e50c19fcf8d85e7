/*
 * Inflates the add-card-and-pass fragment layout and exposes its action bar, two lists with their
 * titles, and the layout around the second list as typed fields. inflate creates the tree with no
 * parent and then requires seven children in a fixed order: actionbar, added_list, scrollView,
 * tv_add_title, tv_un_add_title, un_added_list and un_added_layout. If any one is missing,
 * construction stops with a NullPointerException that names it. Every field of a returned binding
 * therefore points at a view in the same inflated tree. The scroll view must exist for inflate to
 * succeed, but no field exposes it.
 */
package doh.health.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class FragmentAddCardAndPassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final RecyclerView addedList;

  @NonNull
  public final MediumBoldTextView addTitle;

  @NonNull
  public final MediumBoldTextView tvUnAddTitle;

  @NonNull
  public final RecyclerView unAddedList;

  @NonNull
  public final LinearLayout unAddedLayout;

  private FragmentAddCardAndPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RecyclerView addedList,
      @NonNull NestedScrollView scrollView, @NonNull MediumBoldTextView tvAddTitle,
      @NonNull MediumBoldTextView tvUnAddTitle, @NonNull RecyclerView unAddedList,
      @NonNull LinearLayout unAddedLayout) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.addedList = addedList;
    // addTitle holds the view found under tv_add_title, while the other fields keep names close to
    // their ids.
    this.addTitle = tvAddTitle;
    this.tvUnAddTitle = tvUnAddTitle;
    this.unAddedList = unAddedList;
    this.unAddedLayout = unAddedLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardAndPassBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes are not applied. The caller is
    // responsible for attaching the returned root.
    View rootView = inflater.inflate(R.layout.fragment_add_card_and_pass, null, false);
    int id;
    // A failed lookup breaks out of this block straight to the throw, skipping the return. Because
    // id is reassigned before each lookup, the message names the first missing view in the order
    // below.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.added_list;
      // findChildViewById searches the root's descendants. Its generic result is checked against
      // the declared type at this assignment, so a view of another class under this id throws
      // ClassCastException here.
      RecyclerView addedList = ViewBindings.findChildViewById(rootView, id);
      if (addedList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      MediumBoldTextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_add_title;
      MediumBoldTextView tvUnAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnAddTitle == null) {
        break missingId;
      }

      id = R.id.un_added_list;
      RecyclerView unAddedList = ViewBindings.findChildViewById(rootView, id);
      if (unAddedList == null) {
        break missingId;
      }

      id = R.id.un_added_layout;
      LinearLayout unAddedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unAddedLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException once all seven lookups have passed.
      return new FragmentAddCardAndPassBinding((ConstraintLayout) rootView, actionbar, addedList,
          scrollView, tvAddTitle, tvUnAddTitle, unAddedList, unAddedLayout);
    }
    // If un_added_layout alone were missing, the six earlier lookups pass, id ends as
    // un_added_layout, and the message ends with the package:id/un_added_layout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
