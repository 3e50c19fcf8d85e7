/*
 * Binds the fragment_my_appointment_item layout to fifteen typed fields. inflate inflates the
 * layout with no parent and resolves fourteen child views by id one after another. Only when all
 * are found does it call the private constructor, which stores them alongside the root. A single
 * absent id ends inflate with an exception naming that id, so no half-filled binding is returned.
 */
package doh.health.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.mymodule.R;

public final class FragmentMyAppointmentItemBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot(); inflate requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ALBaseActionBar actionbar;

  @NonNull
  public final RoundCornerImageView imgFacilityAvatar;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RecyclerView rlvTest;

  @NonNull
  public final NestedScrollView svAppointment;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final TextView tvAddressMail;

  /**
   * Typed MediumBoldTextView, while tv_address_mail is a plain TextView. The layout must declare
   * each id with a class assignable to its field type, or the lookup throws a ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvAddressName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final MediumBoldTextView tvFacilityName;

  @NonNull
  public final MediumBoldTextView tvFee;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvTime;

  private FragmentMyAppointmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull RoundCornerImageView imgFacilityAvatar,
      @NonNull RelativeLayout rlAddress, @NonNull RecyclerView rlvTest,
      @NonNull NestedScrollView svAppointment, @NonNull AppCompatImageView topBg,
      @NonNull TextView tvAddressMail, @NonNull MediumBoldTextView tvAddressName,
      @NonNull TextView tvCancel, @NonNull TextView tvDoctorName,
      @NonNull MediumBoldTextView tvFacilityName, @NonNull MediumBoldTextView tvFee,
      @NonNull TextView tvPatientName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.imgFacilityAvatar = imgFacilityAvatar;
    this.rlAddress = rlAddress;
    this.rlvTest = rlvTest;
    this.svAppointment = svAppointment;
    this.topBg = topBg;
    this.tvAddressMail = tvAddressMail;
    this.tvAddressName = tvAddressName;
    this.tvCancel = tvCancel;
    this.tvDoctorName = tvDoctorName;
    this.tvFacilityName = tvFacilityName;
    this.tvFee = tvFee;
    this.tvPatientName = tvPatientName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAppointmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the returned root detached, so a host must add getRoot() to its own
    // container before the root's layout_ attributes apply.
    View rootView = inflater.inflate(R.layout.fragment_my_appointment_item, null, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      // Each step sets id before its lookup so that a break leaves id pointing at the view that
      // failed. Reordering steps changes which id is reported when several are absent, not whether
      // inflate fails.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.img_facility_avatar;
      RoundCornerImageView imgFacilityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgFacilityAvatar == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlv_test;
      RecyclerView rlvTest = ViewBindings.findChildViewById(rootView, id);
      if (rlvTest == null) {
        break missingId;
      }

      id = R.id.sv_appointment;
      NestedScrollView svAppointment = ViewBindings.findChildViewById(rootView, id);
      if (svAppointment == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_facility_name;
      MediumBoldTextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      MediumBoldTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of fragment_my_appointment_item; a different
      // root class throws here even though every child was found.
      return new FragmentMyAppointmentItemBinding((RelativeLayout) rootView, actionbar,
          imgFacilityAvatar, rlAddress, rlvTest, svAppointment, topBg, tvAddressMail, tvAddressName,
          tvCancel, tvDoctorName, tvFacilityName, tvFee, tvPatientName, tvTime);
    }
    // With tv_fee absent and every earlier view present, id equals R.id.tv_fee when control
    // reaches here. getResourceName then yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
