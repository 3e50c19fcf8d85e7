/*
 * Inflates the booking details layout and gathers typed references to its calendar picker, doctor
 * and patient sections, address block, patient list and confirm text into one holder whose fields
 * never change. The static inflate method builds the view tree with no parent and looks up each
 * required child by id, in alphabetical order of the id names. It calls the private constructor
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first id
 * it could not find. Field names do not match the layout ids, and the constructor does the
 * mapping, so the ids are the names to search for in the layout file.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.bookingmodule.R;
import doh.health.bookingmodule.ui.view.CalendarSelectView;

/**
 * Instances come only from inflate, so each field refers to a view that was actually present in
 * the inflated tree.
 */
public final class BkLayoutFragmentBookingDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final NestedScrollView detailScrollView;

  /**
   * Bound from the id calender_select_view; the field's spelling differs from the id's.
   */
  @NonNull
  public final CalendarSelectView calendarSelectView;

  @NonNull
  public final ImageView chooseDoctorArrow;

  @NonNull
  public final RoundCornerImageView doctorAvatar;

  @NonNull
  public final LinearLayout addressMailLayout;

  @NonNull
  public final LinearLayout chooseDoctorLayout;

  @NonNull
  public final LinearLayout choosePatientLayout;

  @NonNull
  public final LinearLayout doctorUserLayout;

  @NonNull
  public final LinearLayout patientUserLayout;

  @NonNull
  public final RelativeLayout addressLayout;

  /**
   * Found under rlv_patient, the same id the choose patient binding uses in its own layout.
   */
  @NonNull
  public final RecyclerView patientList;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final TextView addressMailText;

  /**
   * The declared class must match the view in the layout: findChildViewById returns its result
   * unchecked, so a view of another class under tv_address_name throws ClassCastException at the
   * assignment in inflate.
   */
  @NonNull
  public final MediumBoldTextView addressNameText;

  @NonNull
  public final MediumBoldTextView chooseDoctorText;

  @NonNull
  public final TextView chooseDoctorHint;

  @NonNull
  public final TextView choosePatientHint;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView doctorNameText;

  @NonNull
  public final TextView doctorTimeText;

  @NonNull
  public final TextView doctorTypeText;

  @NonNull
  public final TextView selectAddressHint;

  /**
   * Parameters keep the id-based names and are stored under readable field names; for example,
   * tvConfirm becomes confirmText and rlAddress becomes addressLayout.
   */
  private BkLayoutFragmentBookingDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull NestedScrollView bkDetailSv,
      @NonNull CalendarSelectView calenderSelectView, @NonNull AppCompatTextView commonBg,
      @NonNull ImageView imgChooseDoctorArrow, @NonNull RoundCornerImageView imgDoctorAvatar,
      @NonNull LinearLayout llAddressMail, @NonNull LinearLayout llChooseDoctor,
      @NonNull LinearLayout llChoosePatient, @NonNull LinearLayout llDoctorUser,
      @NonNull LinearLayout llPatientUser, @NonNull RelativeLayout rlAddress,
      @NonNull RecyclerView rlvPatient, @NonNull AppCompatImageView topBg,
      @NonNull TextView tvAddressMail, @NonNull MediumBoldTextView tvAddressName,
      @NonNull MediumBoldTextView tvChooseDoctor, @NonNull TextView tvChooseDoctorHint,
      @NonNull TextView tvChoosePatientHint, @NonNull TextView tvConfirm,
      @NonNull TextView tvDoctorName, @NonNull TextView tvDoctorTime, @NonNull TextView tvDoctorType,
      @NonNull TextView tvSelectAddressHint) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.detailScrollView = bkDetailSv;
    this.calendarSelectView = calenderSelectView;
    this.chooseDoctorArrow = imgChooseDoctorArrow;
    this.doctorAvatar = imgDoctorAvatar;
    this.addressMailLayout = llAddressMail;
    this.chooseDoctorLayout = llChooseDoctor;
    this.choosePatientLayout = llChoosePatient;
    this.doctorUserLayout = llDoctorUser;
    this.patientUserLayout = llPatientUser;
    this.addressLayout = rlAddress;
    this.patientList = rlvPatient;
    this.topBg = topBg;
    this.addressMailText = tvAddressMail;
    this.addressNameText = tvAddressName;
    this.chooseDoctorText = tvChooseDoctor;
    this.chooseDoctorHint = tvChooseDoctorHint;
    this.choosePatientHint = tvChoosePatientHint;
    this.confirmText = tvConfirm;
    this.doctorNameText = tvDoctorName;
    this.doctorTimeText = tvDoctorTime;
    this.doctorTypeText = tvDoctorType;
    this.selectAddressHint = tvSelectAddressHint;
  }

  /**
   * Returns the inflated RelativeLayout root that holds every view referenced here.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets a null parent and attachToRoot false, so the caller must add getRoot to a
    // container itself.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_booking_details, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed check breaks out of this block past the return, leaving id set to the last view
    // searched for. Because the checks run in alphabetical order of the id names, the reported id
    // is the first missing one in that order.
    missingId: {
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_detail_sv;
      NestedScrollView bkDetailSv = ViewBindings.findChildViewById(rootView, id);
      if (bkDetailSv == null) {
        break missingId;
      }

      // Each lookup's declared type adds a cast, so a view of the wrong class fails with
      // ClassCastException here rather than with the missing-view exception.
      id = R.id.calender_select_view;
      CalendarSelectView calenderSelectView = ViewBindings.findChildViewById(rootView, id);
      if (calenderSelectView == null) {
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.img_choose_doctor_arrow;
      ImageView imgChooseDoctorArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseDoctorArrow == null) {
        break missingId;
      }

      id = R.id.img_doctor_avatar;
      RoundCornerImageView imgDoctorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgDoctorAvatar == null) {
        break missingId;
      }

      id = R.id.ll_address_mail;
      LinearLayout llAddressMail = ViewBindings.findChildViewById(rootView, id);
      if (llAddressMail == null) {
        break missingId;
      }

      id = R.id.ll_choose_doctor;
      LinearLayout llChooseDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDoctor == null) {
        break missingId;
      }

      id = R.id.ll_choose_patient;
      LinearLayout llChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (llChoosePatient == null) {
        break missingId;
      }

      id = R.id.ll_doctor_user;
      LinearLayout llDoctorUser = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorUser == null) {
        break missingId;
      }

      id = R.id.ll_patient_user;
      LinearLayout llPatientUser = ViewBindings.findChildViewById(rootView, id);
      if (llPatientUser == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      // The list is only located here; its adapter and layout manager are not set by this binding.
      id = R.id.rlv_patient;
      RecyclerView rlvPatient = ViewBindings.findChildViewById(rootView, id);
      if (rlvPatient == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_address_mail;
      TextView tvAddressMail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMail == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      MediumBoldTextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_choose_doctor;
      MediumBoldTextView tvChooseDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDoctor == null) {
        break missingId;
      }

      id = R.id.tv_choose_doctor_hint;
      TextView tvChooseDoctorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDoctorHint == null) {
        break missingId;
      }

      id = R.id.tv_choose_patient_hint;
      TextView tvChoosePatientHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePatientHint == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_time;
      TextView tvDoctorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorTime == null) {
        break missingId;
      }

      id = R.id.tv_doctor_type;
      TextView tvDoctorType = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorType == null) {
        break missingId;
      }

      id = R.id.tv_select_address_hint;
      TextView tvSelectAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddressHint == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after all 24 lookups; a root of another class
      // throws ClassCastException instead of producing a binding.
      return new BkLayoutFragmentBookingDetailsBinding((RelativeLayout) rootView, actionbar,
          bkDetailSv, calenderSelectView, commonBg, imgChooseDoctorArrow, imgDoctorAvatar,
          llAddressMail, llChooseDoctor, llChoosePatient, llDoctorUser, llPatientUser, rlAddress,
          rlvPatient, topBg, tvAddressMail, tvAddressName, tvChooseDoctor, tvChooseDoctorHint,
          tvChoosePatientHint, tvConfirm, tvDoctorName, tvDoctorTime, tvDoctorType,
          tvSelectAddressHint);
    }
    // Example: if only tv_doctor_time is absent, every earlier check passes and id still holds
    // R.id.tv_doctor_time, so the message ends in id/tv_doctor_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
