/*
 * Binds the fragment_my_appointment layout to typed view references. The static inflate method
 * inflates the layout with no parent and looks up ten required child views by id in a fixed order.
 * It then passes them to the private constructor, which stores them in public final fields. If any
 * required view is absent, inflate throws instead of returning a partly filled binding, so every
 * field of a returned instance refers to a view.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.mymodule.R;

public final class FragmentMyAppointmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Second name for the root: the constructor assigns the same RelativeLayout to both rootView and
   * rootLayout, so a change made through either field shows through the other.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ALBaseActionBar actionbar;

  @NonNull
  public final TextView edtSearchService;

  @NonNull
  public final ImageView imgEditDelete;

  @NonNull
  public final AppCompatImageView imgSai;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatImageView topBg;

  /**
   * Private so that only inflate can build an instance, and only after every lookup succeeded. The
   * arguments arrive in the same order inflate looked them up.
   */
  private FragmentMyAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull TextView edtSearchService,
      @NonNull ImageView imgEditDelete, @NonNull AppCompatImageView imgSai,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchRoot, @NonNull RecyclerView recyclerView,
      @NonNull CommonTabLayout tabLayout, @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.actionbar = actionbar;
    this.edtSearchService = edtSearchService;
    this.imgEditDelete = imgEditDelete;
    this.imgSai = imgSai;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.llSearchRoot = llSearchRoot;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached, and the root's
    // layout_ attributes take effect only once a container adds it.
    View rootView = inflater.inflate(R.layout.fragment_my_appointment, null, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches below rootView and returns null when the id is absent.
      // Assigning to a typed local means a view of an incompatible class fails here with a
      // ClassCastException, not a null.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.edt_search_service;
      TextView edtSearchService = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchService == null) {
        break missingId;
      }

      id = R.id.img_edit_delete;
      ImageView imgEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgEditDelete == null) {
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

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_root;
      LinearLayout llSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; any other root class fails this
      // cast after all ten lookups have passed.
      return new FragmentMyAppointmentBinding((RelativeLayout) rootView, actionbar,
          edtSearchService, imgEditDelete, imgSai, llEmpty, llSearch, llSearchRoot, recyclerView,
          tabLayout, topBg);
    }
    // Reached only through a break, so id holds the first id that failed, in lookup order. For
    // example, with both ll_empty and tab_layout absent, the message names ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
