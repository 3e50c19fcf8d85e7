/*
 * Binds a section whose ConstraintLayout root holds a LinearLayout, a RecyclerView, a title text
 * and a second text view. bind() looks up those four required children by id in a fixed order. It
 * either returns a binding exposing all of them as public fields or throws a NullPointerException
 * naming the first id it could not find. rootView and rootLayout reference the same root.
 */
package doh.health.homemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.homemodule.R;

public final class LayoutPassContentPreviousResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView rvPreviousResult;

  @NonNull
  public final MediumBoldTextView tvPreviousResultTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  private LayoutPassContentPreviousResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noPreviousResultLayout, @NonNull RecyclerView previousResultList,
      @NonNull MediumBoldTextView previousResultTitle, @NonNull AppCompatTextView viewAllText) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    // emptyLayout holds the view found under R.id.no_previous_result_layout; the field and id
    // names differ, so search by the id when tracing it in the layout.
    this.emptyLayout = noPreviousResultLayout;
    this.rvPreviousResult = previousResultList;
    this.tvPreviousResultTitle = previousResultTitle;
    this.tvViewAll = viewAllText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassContentPreviousResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block breaks it still identifies the
    // view that was absent.
    int id;
    missingId: {
      // Lookups run in the order no_previous_result_layout, rv_previous_result_list,
      // tv_previous_result, tv_view_all; the first null stops the rest, so a layout lacking both
      // the list and tv_view_all reports only rv_previous_result_list.
      id = R.id.no_previous_result_layout;
      LinearLayout noPreviousResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPreviousResultLayout == null) {
        break missingId;
      }

      id = R.id.rv_previous_result_list;
      RecyclerView previousResultList = ViewBindings.findChildViewById(rootView, id);
      if (previousResultList == null) {
        break missingId;
      }

      id = R.id.tv_previous_result;
      MediumBoldTextView previousResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView viewAllText = ViewBindings.findChildViewById(rootView, id);
      if (viewAllText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind() to be a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new LayoutPassContentPreviousResultBinding((ConstraintLayout) rootView,
          noPreviousResultLayout, previousResultList, previousResultTitle, viewAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
