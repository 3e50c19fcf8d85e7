/*
 * Inflates the location address search layout and gives typed access to its search field, header
 * buttons, result list and cancel text. inflate creates the tree detached from any parent and
 * looks up seven ids in order, stopping at the first one that is absent. When that happens it
 * throws a NullPointerException naming the absent id. Otherwise it passes all the views to the
 * private constructor, so every field of a returned binding is non-null.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentLocationAddressSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Editable field with id bk_et_location_search. The other location search binding reads an id of
   * the same name as a plain AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Image view with id bk_iv_head_back.
   */
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Image view with id bk_iv_head_clear.
   */
  @NonNull
  public final AppCompatImageView clearButton;

  /**
   * RecyclerView with id bk_location_address_search_list; it needs an adapter from the caller
   * before it displays results.
   */
  @NonNull
  public final RecyclerView addressList;

  /**
   * Text view with id bk_tv_location_address_cancel.
   */
  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Parameters follow inflate's lookup order: action bar, header layout, search field, back,
   * clear, list, cancel.
   */
  private BkLayoutFragmentLocationAddressSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull ConstraintLayout bkClHeaderLayout,
      @NonNull AppCompatEditText bkEtLocationSearch, @NonNull AppCompatImageView bkIvHeadBack,
      @NonNull AppCompatImageView bkIvHeadClear, @NonNull RecyclerView bkLocationAddressSearchList,
      @NonNull AppCompatTextView bkTvLocationAddressCancel) {
    this.rootView = rootView;
    this.searchInput = bkEtLocationSearch;
    this.backButton = bkIvHeadBack;
    this.clearButton = bkIvHeadClear;
    this.addressList = bkLocationAddressSearchList;
    this.cancelText = bkTvLocationAddressCancel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentLocationAddressSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's declared layout parameters are not applied until
    // the caller attaches it.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_location_address_search, null, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming the missing view. For example, an absent
    // bk_iv_head_clear stops the search before the list and cancel ids are tried.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_cl_header_layout;
      ConstraintLayout bkClHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bkClHeaderLayout == null) {
        break missingId;
      }

      id = R.id.bk_et_location_search;
      AppCompatEditText bkEtLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (bkEtLocationSearch == null) {
        break missingId;
      }

      id = R.id.bk_iv_head_back;
      AppCompatImageView bkIvHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (bkIvHeadBack == null) {
        break missingId;
      }

      id = R.id.bk_iv_head_clear;
      AppCompatImageView bkIvHeadClear = ViewBindings.findChildViewById(rootView, id);
      if (bkIvHeadClear == null) {
        break missingId;
      }

      id = R.id.bk_location_address_search_list;
      RecyclerView bkLocationAddressSearchList = ViewBindings.findChildViewById(rootView, id);
      if (bkLocationAddressSearchList == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_cancel;
      AppCompatTextView bkTvLocationAddressCancel = ViewBindings.findChildViewById(rootView, id);
      if (bkTvLocationAddressCancel == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new BkLayoutFragmentLocationAddressSearchBinding((ConstraintLayout) rootView,
          actionbar, bkClHeaderLayout, bkEtLocationSearch, bkIvHeadBack, bkIvHeadClear,
          bkLocationAddressSearchList, bkTvLocationAddressCancel);
    }
    // Builds the message from the id's full resource name, of the form <package>:id/<entry>.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
