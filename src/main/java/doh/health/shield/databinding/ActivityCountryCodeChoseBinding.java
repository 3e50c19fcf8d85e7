/*
 * Inflates the country code chooser layout, looks up its required child views by id, and exposes
 * them as final fields alongside the root. The static inflate method inflates the layout without a
 * parent and checks eleven ids in a fixed order. If all are found, it passes them to the private
 * constructor. If any is absent, it throws at the first one and names it by resource name. getRoot
 * returns the top ConstraintLayout, which the caller hands to the window or a parent.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.LetterIndexView;
import doh.health.shield.R;

public final class ActivityCountryCodeChoseBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. inflate casts the layout root to ConstraintLayout, so a
   * layout with any other root type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * View found under R.id.actionbar, the first id inflate checks.
   */
  @NonNull
  public final ALBaseActionBar actionBar;

  /**
   * Edit text looked up as R.id.et_country_search, the field name differs from the id.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Image view looked up as R.id.iv_clear.
   */
  @NonNull
  public final AppCompatImageView clearButton;

  /**
   * LetterIndexView looked up as R.id.letter_id.
   */
  @NonNull
  public final LetterIndexView letterIndex;

  @NonNull
  public final RelativeLayout noSearchResultLayout;

  /**
   * RecyclerView looked up as R.id.rv_country.
   */
  @NonNull
  public final RecyclerView countryList;

  /**
   * Text view looked up as R.id.tv_cancel.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Text view looked up as R.id.tv_letter_tip.
   */
  @NonNull
  public final AppCompatTextView letterTip;

  private ActivityCountryCodeChoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatEditText etCountrySearch,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivNoSearchResult,
      @NonNull LetterIndexView letterId, @NonNull LinearLayout letterLayout,
      @NonNull RelativeLayout noSearchResultLayout, @NonNull RecyclerView rvCountry,
      @NonNull ConstraintLayout searchLayout, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvLetterTip) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.searchInput = etCountrySearch;
    this.clearButton = ivClear;
    this.letterIndex = letterId;
    this.noSearchResultLayout = noSearchResultLayout;
    this.countryList = rvCountry;
    this.cancelButton = tvCancel;
    this.letterTip = tvLetterTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout root itself, detached, so no parent
    // layout params are applied until the caller adds it somewhere.
    View rootView = inflater.inflate(R.layout.activity_country_code_chose, null, false);
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the earliest one here is
      // reported.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.et_country_search;
      AppCompatEditText etCountrySearch = ViewBindings.findChildViewById(rootView, id);
      if (etCountrySearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_no_search_result;
      AppCompatImageView ivNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSearchResult == null) {
        break missingId;
      }

      id = R.id.letter_id;
      LetterIndexView letterId = ViewBindings.findChildViewById(rootView, id);
      if (letterId == null) {
        break missingId;
      }

      id = R.id.letter_layout;
      LinearLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterLayout == null) {
        break missingId;
      }

      id = R.id.no_search_result_layout;
      RelativeLayout noSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultLayout == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_letter_tip;
      AppCompatTextView tvLetterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast is needed because inflate returns
      // a plain View.
      return new ActivityCountryCodeChoseBinding((ConstraintLayout) rootView, actionbar,
          etCountrySearch, ivClear, ivNoSearchResult, letterId, letterLayout, noSearchResultLayout,
          rvCountry, searchLayout, tvCancel, tvLetterTip);
    }
    // Turns the numeric id left by the break into its resource name. For example, a missing
    // iv_clear gives a name ending in id/iv_clear, so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of a required view surfaces as a NullPointerException whose message is the fixed
    // prefix with the resource name appended by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
