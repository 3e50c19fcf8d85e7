/*
 * Inflates fragment_my_familymembers and binds its views, including three copies of an included
 * layout, to typed fields. inflate looks up thirteen ids in order, from actionbar to
 * tv_family_empty, and breaks to a shared throw on the first one missing so the
 * NullPointerException names it. Each of the three include roots is wrapped with
 * LayoutItemMyBinding.bind as soon as it is found, before the next lookup. The private constructor
 * then keeps the root plus nine bindings and views, dropping actionbar, clAddMemberRoot, scoll and
 * tNameAction.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MaxLimitRecyclerView;
import doh.health.baselib.ui.widget.refresh.SmartRefreshExtraLayout;
import doh.health.mymodule.R;

public final class FragmentMyFamilymembersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddMember;

  /**
   * Each card field holds a LayoutItemMyBinding built from the matching l_include root, not the
   * raw View.
   */
  @NonNull
  public final LayoutItemMyBinding itemCard1;

  @NonNull
  public final LayoutItemMyBinding itemCard2;

  @NonNull
  public final LayoutItemMyBinding itemCard3;

  @NonNull
  public final ConstraintLayout memberInfoLayout;

  @NonNull
  public final MaxLimitRecyclerView rvMembers;

  @NonNull
  public final SmartRefreshExtraLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * actionbar, clAddMemberRoot, scoll and tNameAction are received only to make inflate require
   * them. They are not assigned to any field, so code that needs them must look them up on
   * rootView.
   */
  private FragmentMyFamilymembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout clAddMemberRoot,
      @NonNull AppCompatImageView ivAddMember, @NonNull LayoutItemMyBinding lInclude1,
      @NonNull LayoutItemMyBinding lInclude2, @NonNull LayoutItemMyBinding lInclude3,
      @NonNull ConstraintLayout lName, @NonNull MaxLimitRecyclerView rvFamilyMembers1,
      @NonNull NestedScrollView scoll, @NonNull SmartRefreshExtraLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tName, @NonNull AppCompatTextView tNameAction,
      @NonNull AppCompatTextView tvFamilyEmpty) {
    this.rootView = rootView;
    this.btnAddMember = ivAddMember;
    this.itemCard1 = lInclude1;
    this.itemCard2 = lInclude2;
    this.itemCard3 = lInclude3;
    this.memberInfoLayout = lName;
    this.rvMembers = rvFamilyMembers1;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMemberName = tName;
    this.emptyView = tvFamilyEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFamilymembersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached because the parent is null; the caller adds getRoot() to its
    // container.
    View rootView = inflater.inflate(R.layout.fragment_my_familymembers, null, false);
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // Worked case: if l_include2 is missing, id is R.id.l_include2 when the break fires. By then
    // l_include1 has already been bound, and nothing after l_include2 is looked up.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.cl_add_member_root;
      ConstraintLayout clAddMemberRoot = ViewBindings.findChildViewById(rootView, id);
      if (clAddMemberRoot == null) {
        break missingId;
      }

      id = R.id.iv_add_member;
      AppCompatImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.l_include1;
      // The include is found as a plain View and turned into a binding only once it is known to be
      // non-null, so bind never receives null.
      View lInclude1 = ViewBindings.findChildViewById(rootView, id);
      LayoutItemMyBinding lInclude1Binding;
      if (lInclude1 != null) {
        lInclude1Binding = LayoutItemMyBinding.bind(lInclude1);
      } else {
        break missingId;
      }

      id = R.id.l_include2;
      View lInclude2 = ViewBindings.findChildViewById(rootView, id);
      LayoutItemMyBinding lInclude2Binding;
      if (lInclude2 != null) {
        lInclude2Binding = LayoutItemMyBinding.bind(lInclude2);
      } else {
        break missingId;
      }

      id = R.id.l_include3;
      View lInclude3 = ViewBindings.findChildViewById(rootView, id);
      LayoutItemMyBinding lInclude3Binding;
      if (lInclude3 != null) {
        lInclude3Binding = LayoutItemMyBinding.bind(lInclude3);
      } else {
        break missingId;
      }

      id = R.id.l_name;
      ConstraintLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.rv_family_members_1;
      MaxLimitRecyclerView rvFamilyMembers1 = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMembers1 == null) {
        break missingId;
      }

      id = R.id.scoll;
      NestedScrollView scoll = ViewBindings.findChildViewById(rootView, id);
      if (scoll == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshExtraLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_name;
      AppCompatTextView tName = ViewBindings.findChildViewById(rootView, id);
      if (tName == null) {
        break missingId;
      }

      id = R.id.t_name_action;
      AppCompatTextView tNameAction = ViewBindings.findChildViewById(rootView, id);
      if (tNameAction == null) {
        break missingId;
      }

      id = R.id.tv_family_empty;
      AppCompatTextView tvFamilyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyEmpty == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type, so a swap such as tName and tNameAction would compile and bind the wrong view.
      return new FragmentMyFamilymembersBinding((ConstraintLayout) rootView, actionbar,
          clAddMemberRoot, ivAddMember, lInclude1Binding, lInclude2Binding, lInclude3Binding, lName,
          rvFamilyMembers1, scoll, swipeRefreshLayout, tName, tNameAction, tvFamilyEmpty);
    }
    // getResourceName renders the failed id as package:type/name; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
