/*
 * Inflates the location search layout and exposes its search bar, back button, current-location
 * and refresh texts, common-address block, history-address block and empty-state views. The static
 * inflate method creates the tree without a parent and resolves twenty-one child ids one after
 * another. It stops at the first missing id and throws a NullPointerException that names it by
 * resource name. Only a complete set reaches the private constructor, which copies fifteen of the
 * views into public @NonNull fields. getRoot returns the top ConstraintLayout for the caller to
 * attach.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentLocationSearchBinding implements ViewBinding {
  /**
   * Top of the tree. inflate casts the layout root to ConstraintLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ConstraintLayout with id bk_cl_address_empty_bg.
   */
  @NonNull
  public final ConstraintLayout emptyBackground;

  /**
   * Id bk_et_location_search, typed here as AppCompatTextView rather than an edit field. Code that
   * needs typed input cannot treat it as an EditText.
   */
  @NonNull
  public final AppCompatTextView searchInput;

  /**
   * Plain ImageView with id bk_iv_head_back; the address search binding reads an id of the same
   * name as AppCompatImageView.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * RecyclerView with id bk_location_history_address_list; the caller must set its adapter for
   * history rows to appear.
   */
  @NonNull
  public final RecyclerView historyAddressList;

  /**
   * ConstraintLayout with id bk_tv_common_address_bg, despite the tv prefix in that id.
   */
  @NonNull
  public final ConstraintLayout commonAddressBackground;

  /**
   * Text view with id bk_tv_curr_location.
   */
  @NonNull
  public final AppCompatTextView currentLocationText;

  /**
   * ConstraintLayout with id bk_tv_history_address_bg.
   */
  @NonNull
  public final ConstraintLayout historyAddressBackground;

  /**
   * Text view with id bk_tv_location_common_address1. The numbered ids are separate views from
   * bk_tv_location_common_address, which has no field of its own.
   */
  @NonNull
  public final TextView commonAddress1;

  /**
   * Text view with id bk_tv_location_common_address2.
   */
  @NonNull
  public final TextView commonAddress2;

  /**
   * Text view with id bk_tv_location_common_address3.
   */
  @NonNull
  public final TextView commonAddress3;

  /**
   * Text view with id bk_tv_location_common_address_add.
   */
  @NonNull
  public final TextView commonAddressAdd;

  /**
   * Text view with id bk_tv_location_common_address_view_all.
   */
  @NonNull
  public final TextView commonAddressViewAll;

  /**
   * Text view with id bk_tv_location_history_address_delete.
   */
  @NonNull
  public final TextView historyAddressDelete;

  /**
   * Id bk_tv_location_search_empty_add, which is distinct from bk_tv_location_search_empty.
   */
  @NonNull
  public final AppCompatTextView emptySearchAdd;

  /**
   * Text view with id bk_tv_refresh_location.
   */
  @NonNull
  public final AppCompatTextView refreshLocation;

  /**
   * Takes the twenty-two views in inflate's lookup order, with the root first, and assigns the
   * sixteen public fields from them.
   */
  private BkLayoutFragmentLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout bkClAddressEmptyBg,
      @NonNull ConstraintLayout bkClHeaderLayout, @NonNull AppCompatTextView bkEtLocationSearch,
      @NonNull Guideline bkGl50, @NonNull ImageView bkIvHeadBack,
      @NonNull AppCompatImageView bkIvLocationSearchEmpty,
      @NonNull RecyclerView bkLocationHistoryAddressList,
      @NonNull ConstraintLayout bkTvCommonAddressBg, @NonNull AppCompatTextView bkTvCurrLocation,
      @NonNull ConstraintLayout bkTvHistoryAddressBg, @NonNull TextView bkTvLocationCommonAddress,
      @NonNull TextView bkTvLocationCommonAddress1, @NonNull TextView bkTvLocationCommonAddress2,
      @NonNull TextView bkTvLocationCommonAddress3, @NonNull TextView bkTvLocationCommonAddressAdd,
      @NonNull TextView bkTvLocationCommonAddressViewAll,
      @NonNull TextView bkTvLocationHistoryAddress,
      @NonNull TextView bkTvLocationHistoryAddressDelete,
      @NonNull AppCompatTextView bkTvLocationSearchEmpty,
      @NonNull AppCompatTextView bkTvLocationSearchEmptyAdd,
      @NonNull AppCompatTextView bkTvRefreshLocation) {
    this.rootView = rootView;
    this.emptyBackground = bkClAddressEmptyBg;
    this.searchInput = bkEtLocationSearch;
    this.backButton = bkIvHeadBack;
    this.historyAddressList = bkLocationHistoryAddressList;
    this.commonAddressBackground = bkTvCommonAddressBg;
    this.currentLocationText = bkTvCurrLocation;
    this.historyAddressBackground = bkTvHistoryAddressBg;
    this.commonAddress1 = bkTvLocationCommonAddress1;
    this.commonAddress2 = bkTvLocationCommonAddress2;
    this.commonAddress3 = bkTvLocationCommonAddress3;
    this.commonAddressAdd = bkTvLocationCommonAddressAdd;
    this.commonAddressViewAll = bkTvLocationCommonAddressViewAll;
    this.historyAddressDelete = bkTvLocationHistoryAddressDelete;
    this.emptySearchAdd = bkTvLocationSearchEmptyAdd;
    this.refreshLocation = bkTvRefreshLocation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's declared layout parameters are ignored
    // until the caller adds the view to a container.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_location_search, null, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any of the twenty-one checks jumps past the return to the error path. id then
    // holds the view that was missing, and no later id is tried.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_cl_address_empty_bg;
      ConstraintLayout bkClAddressEmptyBg = ViewBindings.findChildViewById(rootView, id);
      if (bkClAddressEmptyBg == null) {
        break missingId;
      }

      id = R.id.bk_cl_header_layout;
      ConstraintLayout bkClHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bkClHeaderLayout == null) {
        break missingId;
      }

      id = R.id.bk_et_location_search;
      AppCompatTextView bkEtLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (bkEtLocationSearch == null) {
        break missingId;
      }

      // The guideline must also be present for inflate to succeed, even though no field refers to
      // it.
      id = R.id.bk_gl_vertical_50;
      Guideline bkGl50 = ViewBindings.findChildViewById(rootView, id);
      if (bkGl50 == null) {
        break missingId;
      }

      id = R.id.bk_iv_head_back;
      ImageView bkIvHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (bkIvHeadBack == null) {
        break missingId;
      }

      id = R.id.bk_iv_location_search_empty;
      AppCompatImageView bkIvLocationSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bkIvLocationSearchEmpty == null) {
        break missingId;
      }

      id = R.id.bk_location_history_address_list;
      RecyclerView bkLocationHistoryAddressList = ViewBindings.findChildViewById(rootView, id);
      if (bkLocationHistoryAddressList == null) {
        break missingId;
      }

      id = R.id.bk_tv_common_address_bg;
      ConstraintLayout bkTvCommonAddressBg = ViewBindings.findChildViewById(rootView, id);
      if (bkTvCommonAddressBg == null) {
        break missingId;
      }

      id = R.id.bk_tv_curr_location;
      AppCompatTextView bkTvCurrLocation = ViewBindings.findChildViewById(rootView, id);
      if (bkTvCurrLocation == null) {
        break missingId;
      }

      id = R.id.bk_tv_history_address_bg;
      ConstraintLayout bkTvHistoryAddressBg = ViewBindings.findChildViewById(rootView, id);
      if (bkTvHistoryAddressBg == null) {
        break missingId;
      }

      // bk_tv_location_common_address is checked separately from the numbered address ids that
      // follow.
      id = R.id.bk_tv_location_common_address;
      TextView bkTvLocationCommonAddress = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationCommonAddress == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_common_address1;
      TextView bkTvLocationCommonAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationCommonAddress1 == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_common_address2;
      TextView bkTvLocationCommonAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationCommonAddress2 == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_common_address3;
      TextView bkTvLocationCommonAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationCommonAddress3 == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_common_address_add;
      TextView bkTvLocationCommonAddressAdd = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationCommonAddressAdd == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_common_address_view_all;
      TextView bkTvLocationCommonAddressViewAll = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationCommonAddressViewAll == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_history_address;
      TextView bkTvLocationHistoryAddress = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationHistoryAddress == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_history_address_delete;
      TextView bkTvLocationHistoryAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationHistoryAddressDelete == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_search_empty;
      AppCompatTextView bkTvLocationSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationSearchEmpty == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_search_empty_add;
      AppCompatTextView bkTvLocationSearchEmptyAdd = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationSearchEmptyAdd == null) {
        break missingId;
      }

      id = R.id.bk_tv_refresh_location;
      AppCompatTextView bkTvRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (bkTvRefreshLocation == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new BkLayoutFragmentLocationSearchBinding((ConstraintLayout) rootView, actionbar,
          bkClAddressEmptyBg, bkClHeaderLayout, bkEtLocationSearch, bkGl50, bkIvHeadBack,
          bkIvLocationSearchEmpty, bkLocationHistoryAddressList, bkTvCommonAddressBg,
          bkTvCurrLocation, bkTvHistoryAddressBg, bkTvLocationCommonAddress,
          bkTvLocationCommonAddress1, bkTvLocationCommonAddress2, bkTvLocationCommonAddress3,
          bkTvLocationCommonAddressAdd, bkTvLocationCommonAddressViewAll,
          bkTvLocationHistoryAddress, bkTvLocationHistoryAddressDelete, bkTvLocationSearchEmpty,
          bkTvLocationSearchEmptyAdd, bkTvRefreshLocation);
    }
    // getResourceName turns the missing id into its package:type/entry form, for example
    // <package>:id/bk_tv_refresh_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
