/*
 * Inflates R.layout.fragment_my_lab_test and exposes its root LinearLayout plus a search field, an
 * image, an empty-state layout and a RecyclerView as final fields. The static inflate method
 * checks five child views in a fixed order, builds the binding only if all are found, and
 * otherwise throws an exception naming the first id that is absent.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.mymodule.R;

public final class FragmentMyLabTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatEditText edtSearchService;

  @NonNull
  public final AppCompatImageView imgSai;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyLabTestBinding(@NonNull LinearLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatEditText edtSearchService,
      @NonNull AppCompatImageView imgSai, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.edtSearchService = edtSearchService;
    this.imgSai = imgSai;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyLabTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the layout's own root unattached, and
    // its layout_ attributes are not turned into LayoutParams until some parent adds it.
    View rootView = inflater.inflate(R.layout.fragment_my_lab_test, null, false);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionbar;
      // The action bar must be present for inflate to succeed, even though the constructor keeps
      // no field for it.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.edt_search_service;
      AppCompatEditText edtSearchService = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchService == null) {
        break missingId;
      }

      id = R.id.img_sai;
      AppCompatImageView imgSai = ViewBindings.findChildViewById(rootView, id);
      if (imgSai == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyLabTestBinding((LinearLayout) rootView, actionbar, edtSearchService,
          imgSai, llEmpty, recyclerView);
    }
    // id still holds the value from the lookup that broke out. A missing img_sai therefore gives a
    // message ending in the resource name in package:id/img_sai form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
