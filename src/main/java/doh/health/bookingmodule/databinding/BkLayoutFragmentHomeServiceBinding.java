/*
 * Binds the home-service layout, covering a search field with its delete image, a
 * LabTestOptionView, option and sample lists, several LinearLayout containers, and cancel,
 * confirm, count and total-price text. inflate looks up eighteen children by id in a fixed order
 * and passes them to the private constructor, which stores most of them in public final fields.
 * The first missing id aborts the lookup with an exception naming that id, so a returned binding
 * never has null fields. getRoot exposes the inflated tree for the caller to attach.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.bookingmodule.R;
import doh.health.bookingmodule.ui.view.LabTestOptionView;

public final class BkLayoutFragmentHomeServiceBinding implements ViewBinding {
  /**
   * inflate casts the inflated root to RelativeLayout, so the layout's top element must be that
   * type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LabTestOptionView labTestView;

  @NonNull
  public final LinearLayout contentData;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout totalContent;

  @NonNull
  public final LinearLayout totalData;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final RecyclerView sampleList;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView testNum;

  @NonNull
  public final MediumBoldTextView totalPrice;

  /**
   * Parameter order must match the call in inflate; many neighbours share the LinearLayout or
   * RecyclerView type, so swapping llNoData and llTotalContent would compile and silently bind the
   * wrong containers.
   */
  private BkLayoutFragmentHomeServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatTextView commonBg,
      @NonNull AppCompatEditText edtSearch, @NonNull ImageView imgEditDelete,
      @NonNull LabTestOptionView labTestView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContentData, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llTotalContent,
      @NonNull LinearLayout llTotalData, @NonNull RecyclerView rlvOption,
      @NonNull RecyclerView rlvSample, @NonNull AppCompatImageView topBg, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTestNum,
      @NonNull MediumBoldTextView tvTotalPrice) {
    this.rootView = rootView;
    // Layout ids map to renamed fields here (edt_search to searchEdit, img_edit_delete to
    // deleteImage), so renaming an id means changing the lookup and this mapping together.
    this.searchEdit = edtSearch;
    this.deleteImage = imgEditDelete;
    this.labTestView = labTestView;
    this.contentData = llContentData;
    this.llEdit = llEdit;
    this.noDataLayout = llNoData;
    this.totalContent = llTotalContent;
    this.totalData = llTotalData;
    this.optionList = rlvOption;
    this.sampleList = rlvSample;
    this.cancel = tvCancel;
    this.confirm = tvConfirm;
    this.testNum = tvTestNum;
    this.totalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree that the caller must add to a
    // container itself.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_home_service, null, false);
    // Holds the id of the lookup in progress so the throw below can name the exact view that was
    // missing.
    int id;
    // Each lookup either continues or breaks out, so the return is reached only when all eighteen
    // views were found.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_edit_delete;
      ImageView imgEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgEditDelete == null) {
        break missingId;
      }

      id = R.id.lab_test_view;
      // The element with id lab_test_view must be a LabTestOptionView or a subclass; any other
      // class fails with ClassCastException at this assignment.
      LabTestOptionView labTestView = ViewBindings.findChildViewById(rootView, id);
      if (labTestView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_data;
      LinearLayout llContentData = ViewBindings.findChildViewById(rootView, id);
      if (llContentData == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_total_content;
      LinearLayout llTotalContent = ViewBindings.findChildViewById(rootView, id);
      if (llTotalContent == null) {
        break missingId;
      }

      id = R.id.ll_total_data;
      LinearLayout llTotalData = ViewBindings.findChildViewById(rootView, id);
      if (llTotalData == null) {
        break missingId;
      }

      id = R.id.rlv_option;
      RecyclerView rlvOption = ViewBindings.findChildViewById(rootView, id);
      if (rlvOption == null) {
        break missingId;
      }

      id = R.id.rlv_sample;
      RecyclerView rlvSample = ViewBindings.findChildViewById(rootView, id);
      if (rlvSample == null) {
        break missingId;
      }

      id = R.id.top_bg;
      // top_bg is looked up as AppCompatImageView in this layout, so the element here must be that
      // class or a subclass, not just any View.
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_test_num;
      TextView tvTestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTestNum == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      MediumBoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Example: had tv_cancel been missing, the break there would skip this return with id equal
      // to R.id.tv_cancel.
      return new BkLayoutFragmentHomeServiceBinding((RelativeLayout) rootView, actionbar, commonBg,
          edtSearch, imgEditDelete, labTestView, llContent, llContentData, llEdit, llNoData,
          llTotalContent, llTotalData, rlvOption, rlvSample, topBg, tvCancel, tvConfirm, tvTestNum,
          tvTotalPrice);
    }
    // getResourceName converts the failing id into package:id/entry form, for example ending in
    // id/tv_cancel, which is easier to trace in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at inflation time, so a layout that no longer matches this class fails immediately
    // instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
