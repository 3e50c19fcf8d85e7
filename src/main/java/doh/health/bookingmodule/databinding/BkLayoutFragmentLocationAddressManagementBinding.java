/*
 * Inflates the location address management layout and exposes its main views as typed, final
 * fields. The static inflate method builds the view tree without a parent, then looks up seven
 * child views by id in a fixed order. The first id that cannot be found ends the search and raises
 * a NullPointerException naming that id. The private constructor runs only after all seven lookups
 * succeed, so a returned binding never holds a null field. getRoot hands back the ConstraintLayout
 * at the top of the tree, which the caller must attach to its own container.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentLocationAddressManagementBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate casts the layout root to ConstraintLayout, so a layout whose
   * root has another type fails at that cast with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  /**
   * View with id bk_empty_add_new_address, which is a different view from addNewAddressText (id
   * bk_tv_location_add_new_address).
   */
  @NonNull
  public final AppCompatTextView emptyAddNewAddress;

  /**
   * LinearLayout with id bk_ll_empty_root.
   */
  @NonNull
  public final LinearLayout emptyRoot;

  /**
   * RecyclerView with id bk_location_address_management_list; it shows no rows until the caller
   * gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final AppCompatTextView addNewAddressText;

  /**
   * Image view with id top_bg.
   */
  @NonNull
  public final AppCompatImageView topBackground;

  /**
   * Receives the views in the same order inflate looks them up and assigns them to the public
   * fields.
   */
  private BkLayoutFragmentLocationAddressManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatTextView bkEmptyAddNewAddress,
      @NonNull LinearLayout bkLlEmptyRoot, @NonNull RecyclerView bkLocationAddressManagementList,
      @NonNull AppCompatTextView bkTvLocationAddNewAddress, @NonNull AppCompatTextView commonBg,
      @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.emptyAddNewAddress = bkEmptyAddNewAddress;
    this.emptyRoot = bkLlEmptyRoot;
    this.addressList = bkLocationAddressManagementList;
    this.addNewAddressText = bkTvLocationAddNewAddress;
    this.topBackground = topBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentLocationAddressManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached and drops the layout
    // parameters declared on the root element, so whoever adds the view supplies them.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_location_address_management, null, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return below and reaches the error path with
    // id still holding the view that was not found.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_empty_add_new_address;
      AppCompatTextView bkEmptyAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (bkEmptyAddNewAddress == null) {
        break missingId;
      }

      id = R.id.bk_ll_empty_root;
      LinearLayout bkLlEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (bkLlEmptyRoot == null) {
        break missingId;
      }

      id = R.id.bk_location_address_management_list;
      RecyclerView bkLocationAddressManagementList = ViewBindings.findChildViewById(rootView, id);
      if (bkLocationAddressManagementList == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_add_new_address;
      AppCompatTextView bkTvLocationAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationAddNewAddress == null) {
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new BkLayoutFragmentLocationAddressManagementBinding((ConstraintLayout) rootView,
          actionbar, bkEmptyAddNewAddress, bkLlEmptyRoot, bkLocationAddressManagementList,
          bkTvLocationAddNewAddress, commonBg, topBg);
    }
    // getResourceName yields the package:type/entry form, so a missing top_bg is reported as
    // "Missing required view with ID: <package>:id/top_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
