/*
 * Inflates the fragment_search_app_service layout and exposes its views as typed final fields, so
 * callers reach the search field, the history and result lists and the surrounding layouts without
 * doing their own id lookups. The constructor is private, so the static inflate method is the only
 * way to build an instance. inflate creates the layout and finds each required child by id in a
 * fixed order. It then either passes every view to the constructor or throws, naming the first id
 * it could not find, and getRoot hands back the inflated root for the caller to attach.
 */
package doh.health.homemodule.databinding;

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
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class FragmentSearchAppServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id header_layout. Several fields have names that differ from their layout
   * ids, so follow the mapping through the constructor before renaming anything.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView deleteHistoryIcon;

  @NonNull
  public final RelativeLayout noSearchResultLayout;

  /**
   * Same object as rootView: it is cast from the inflated root rather than looked up by id, so
   * both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView clearAllText;

  @NonNull
  public final AppCompatTextView doneText;

  /**
   * Parameters are named after the layout ids, in the order inflate finds them, and each field
   * takes the parameter for the same view. Swapping two arguments of the same type in inflate
   * would still compile but bind the wrong views.
   */
  private FragmentSearchAppServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull LinearLayout deleteLayout,
      @NonNull AppCompatEditText etSearchService, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout historyLayout, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivDeleteHistory,
      @NonNull AppCompatImageView ivNoSearchResult,
      @NonNull RelativeLayout noSearchResultLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvSearchResult,
      @NonNull ConstraintLayout searchResultLayout, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvDone,
      @NonNull MediumBoldTextView tvHistory) {
    this.rootView = rootView;
    this.topLayout = headerLayout;
    this.actionBar = actionbar;
    this.deleteLayout = deleteLayout;
    this.searchEditText = etSearchService;
    this.historyLayout = historyLayout;
    this.backIcon = ivBack;
    this.clearIcon = ivClear;
    this.deleteHistoryIcon = ivDeleteHistory;
    this.noSearchResultLayout = noSearchResultLayout;
    this.rootLayout = rootLayout;
    this.historyRecyclerView = rvHistory;
    this.searchResultRecyclerView = rvSearchResult;
    this.cancelText = tvCancel;
    this.clearAllText = tvClearAll;
    this.doneText = tvDone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAppServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached, and layout parameters
    // declared on the XML root are not applied here; the caller has to attach the root to a
    // container.
    View rootView = inflater.inflate(R.layout.fragment_search_app_service, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so if both iv_back and tv_done
    // were absent, only iv_back would be reported.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches below the root and returns null when no descendant has the id.
      // The result is cast to the declared type at assignment, so a view of another class fails
      // with ClassCastException rather than with the missing-view error.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.et_search_service;
      AppCompatEditText etSearchService = ViewBindings.findChildViewById(rootView, id);
      if (etSearchService == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      AppCompatImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.iv_no_search_result;
      AppCompatImageView ivNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSearchResult == null) {
        break missingId;
      }

      id = R.id.no_search_result_layout;
      RelativeLayout noSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultLayout == null) {
        break missingId;
      }

      // The root itself is not looked up but cast directly, which throws ClassCastException if the
      // layout root is not a ConstraintLayout. This same object later becomes both rootView and
      // rootLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      ConstraintLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      AppCompatTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_history;
      MediumBoldTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets every field be
      // marked NonNull.
      return new FragmentSearchAppServiceBinding((ConstraintLayout) rootView, actionbar,
          deleteLayout, etSearchService, headerLayout, historyLayout, ivBack, ivClear,
          ivDeleteHistory, ivNoSearchResult, noSearchResultLayout, rootLayout, rvHistory,
          rvSearchResult, searchResultLayout, tvCancel, tvClearAll, tvDone, tvHistory);
    }
    // Here id still holds the id of the failing lookup. getResourceName turns it into the
    // package:type/entry form, for example one ending in id/iv_back, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
