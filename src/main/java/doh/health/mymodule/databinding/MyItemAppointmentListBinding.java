/*
 * Gives typed access to the views of one appointment list item, binding to a view tree the caller
 * has already inflated. bind looks up each required child by id in a fixed order. If all are
 * present, it casts the root to LinearLayout and builds a binding whose fields never change;
 * otherwise it throws, naming the first absent id. The private constructor is reachable only
 * through bind, and getRoot returns the same view that was passed in. Every bind call repeats all
 * the lookups, so keeping one binding per item view avoids searching the tree again.
 */
package doh.health.mymodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.image.CircleImageView;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.mymodule.R;

public final class MyItemAppointmentListBinding implements ViewBinding {
  /**
   * Same object passed to bind. The cast there means the item layout's root element must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * All view fields are non-null, since bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView tDate;

  @NonNull
  public final AppCompatTextView tvDoctor;

  @NonNull
  public final AppCompatTextView tvFacility;

  @NonNull
  public final MediumBoldTextView tvFee;

  @NonNull
  public final AppCompatTextView tvPatient;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvServiceMode;

  @NonNull
  public final AppCompatTextView tvTestTime;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDivider;

  /**
   * Parameters are matched by position, and long runs share a type, such as several
   * AppCompatImageView or AppCompatTextView arguments in a row. Reordering the call in bind still
   * compiles but binds the wrong views to fields.
   */
  private MyItemAppointmentListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iStatus, @NonNull CircleImageView imgAvatar,
      @NonNull AppCompatImageView imgPatient, @NonNull AppCompatImageView imgService,
      @NonNull AppCompatImageView imgServiceMode, @NonNull AppCompatImageView imgStatus,
      @NonNull AppCompatImageView imgTestTime, @NonNull LinearLayout lBottom,
      @NonNull LinearLayout lTop, @NonNull RelativeLayout llFacility,
      @NonNull LinearLayout llPatient, @NonNull LinearLayout llService,
      @NonNull LinearLayout llServiceMode, @NonNull LinearLayout llTestTime,
      @NonNull RelativeLayout rlContent, @NonNull AppCompatTextView tDate,
      @NonNull AppCompatTextView tvDoctor, @NonNull AppCompatTextView tvFacility,
      @NonNull MediumBoldTextView tvFee, @NonNull AppCompatTextView tvPatient,
      @NonNull AppCompatTextView tvService, @NonNull AppCompatTextView tvServiceMode,
      @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView tvTestTime, @NonNull View vBottom,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgStatus = imgStatus;
    this.lTop = lTop;
    this.rlContent = rlContent;
    this.tDate = tDate;
    this.tvDoctor = tvDoctor;
    this.tvFacility = tvFacility;
    this.tvFee = tvFee;
    this.tvPatient = tvPatient;
    this.tvService = tvService;
    this.tvServiceMode = tvServiceMode;
    this.tvTestTime = tvTestTime;
    this.vBottom = vBottom;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the view given to bind, not a new or copied tree.
    return rootView;
  }

  @NonNull
  public static MyItemAppointmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break skips the return and falls to the error path, with id holding the id of the failed
    // lookup. When several views are absent, only the first in this order is reported.
    missingId: {
      // i_status and img_status below are separate ids, and both must be present for bind to
      // succeed.
      id = R.id.i_status;
      AppCompatImageView iStatus = ViewBindings.findChildViewById(rootView, id);
      if (iStatus == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_patient;
      AppCompatImageView imgPatient = ViewBindings.findChildViewById(rootView, id);
      if (imgPatient == null) {
        break missingId;
      }

      id = R.id.img_service;
      AppCompatImageView imgService = ViewBindings.findChildViewById(rootView, id);
      if (imgService == null) {
        break missingId;
      }

      id = R.id.img_service_mode;
      AppCompatImageView imgServiceMode = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceMode == null) {
        break missingId;
      }

      id = R.id.img_status;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_test_time;
      AppCompatImageView imgTestTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTestTime == null) {
        break missingId;
      }

      id = R.id.l_bottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.l_top;
      LinearLayout lTop = ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.ll_facility;
      // The ll_facility id must belong to a RelativeLayout. The result is cast on assignment, so a
      // view of another class with this id throws ClassCastException rather than taking the
      // missing-view path.
      RelativeLayout llFacility = ViewBindings.findChildViewById(rootView, id);
      if (llFacility == null) {
        break missingId;
      }

      id = R.id.ll_patient;
      LinearLayout llPatient = ViewBindings.findChildViewById(rootView, id);
      if (llPatient == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_service_mode;
      LinearLayout llServiceMode = ViewBindings.findChildViewById(rootView, id);
      if (llServiceMode == null) {
        break missingId;
      }

      id = R.id.ll_test_time;
      LinearLayout llTestTime = ViewBindings.findChildViewById(rootView, id);
      if (llTestTime == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.t_date;
      AppCompatTextView tDate = ViewBindings.findChildViewById(rootView, id);
      if (tDate == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      AppCompatTextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_facility;
      AppCompatTextView tvFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvFacility == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      MediumBoldTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      AppCompatTextView tvPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvPatient == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_mode;
      AppCompatTextView tvServiceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMode == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_test_time;
      AppCompatTextView tvTestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTime == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      // Declared as plain View, so any view class carrying the v_bottom id satisfies this lookup.
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new MyItemAppointmentListBinding((LinearLayout) rootView, iStatus, imgAvatar,
          imgPatient, imgService, imgServiceMode, imgStatus, imgTestTime, lBottom, lTop, llFacility,
          llPatient, llService, llServiceMode, llTestTime, rlContent, tDate, tvDoctor, tvFacility,
          tvFee, tvPatient, tvService, tvServiceMode, tvTag, tvTestTime, vBottom, vDivider);
    }
    // Converts the numeric id to its full resource name, such as one ending in "id/tv_fee" when
    // that view is absent, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure; the caller gets a NullPointerException carrying that
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
