/*
 * Holds direct references to the views of the booking-confirmation layout so callers can fill them
 * without repeated lookups. The only way to get an instance is inflate, which inflates the layout,
 * looks up nineteen children by id in a fixed order and passes them to the private constructor.
 * The public final fields then stay bound to those views for the life of the object. If any child
 * is absent, inflate stops at the first missing one and throws, so it never returns a partly
 * filled binding.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView;
import doh.health.bookingmodule.R;

public final class BkLayoutFragmentConfirmBookingBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; inflate casts the inflated view to
   * RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ALBaseActionBar actionbar;

  @NonNull
  public final NestedScrollView confirmScrollView;

  @NonNull
  public final RoundCornerImageView facilityAvatar;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final RecyclerView testRecyclerView;

  /**
   * Typed as plain View because inflate looks up top_bg only as a View, so any view class may
   * carry that id here.
   */
  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView addressMail;

  @NonNull
  public final MediumBoldTextView addressName;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final MediumBoldTextView facilityName;

  @NonNull
  public final TextView homeServiceFlag;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView testNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final MediumBoldTextView totalPrice;

  /**
   * Parameter order must match the single call in inflate; most neighbours share the TextView
   * type, so a swap still compiles and silently binds the wrong view.
   */
  private BkLayoutFragmentConfirmBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatTextView commonBg,
      @NonNull NestedScrollView confirmScrollView, @NonNull RoundCornerImageView facilityAvatar,
      @NonNull LinearLayout llBottomPrice, @NonNull RelativeLayout rlAddress,
      @NonNull RecyclerView rlvTest, @NonNull View topBg, @NonNull TextView tvAddressMail,
      @NonNull MediumBoldTextView tvAddressName, @NonNull TextView tvConfirm,
      @NonNull TextView tvDoctorName, @NonNull MediumBoldTextView tvFacilityName,
      @NonNull TextView tvHomeServiceFlag, @NonNull TextView tvPatientName,
      @NonNull TextView tvProvidedInfo, @NonNull TextView tvTestNum, @NonNull TextView tvTime,
      @NonNull MediumBoldTextView tvTotalPrice) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.confirmScrollView = confirmScrollView;
    this.facilityAvatar = facilityAvatar;
    // Field names differ from layout ids (rl_address becomes addressLayout), so renaming an id
    // means changing the lookup in inflate and this mapping together.
    this.addressLayout = rlAddress;
    this.testRecyclerView = rlvTest;
    this.topBackground = topBg;
    this.addressMail = tvAddressMail;
    this.addressName = tvAddressName;
    this.confirm = tvConfirm;
    this.doctorName = tvDoctorName;
    this.facilityName = tvFacilityName;
    this.homeServiceFlag = tvHomeServiceFlag;
    this.patientName = tvPatientName;
    this.testNum = tvTestNum;
    this.time = tvTime;
    this.totalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BkLayoutFragmentConfirmBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree; the caller must add getRoot()
    // to a container.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_confirm_booking, null, false);
    // Keeps the id of the lookup in progress so that, after a break out of the block below, the
    // error can name the exact missing view.
    int id;
    // Each lookup either falls through to the next or breaks out, so control reaches the return
    // only when every view was found and otherwise lands on the throw.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches below the root and returns null when no view has the id; the
      // result is assigned to the declared type, so a view of another class with this id fails
      // with ClassCastException.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        // The first missing view ends the scan, so later ids are never checked and one failure
        // reports only one missing view.
        break missingId;
      }

      id = R.id.common_bg;
      AppCompatTextView commonBg = ViewBindings.findChildViewById(rootView, id);
      if (commonBg == null) {
        break missingId;
      }

      id = R.id.confirm_sv;
      NestedScrollView confirmScrollView = ViewBindings.findChildViewById(rootView, id);
      if (confirmScrollView == null) {
        break missingId;
      }

      id = R.id.img_facility_avatar;
      RoundCornerImageView facilityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (facilityAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_price;
      LinearLayout llBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPrice == null) {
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

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_facility_name;
      MediumBoldTextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_home_service_flag;
      TextView tvHomeServiceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeServiceFlag == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_provided_info;
      TextView tvProvidedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProvidedInfo == null) {
        break missingId;
      }

      id = R.id.tv_test_num;
      TextView tvTestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTestNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      MediumBoldTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Example: if the layout lacked tv_time, the break there would skip this return with id
      // still equal to R.id.tv_time.
      return new BkLayoutFragmentConfirmBookingBinding((RelativeLayout) rootView, actionbar,
          commonBg, confirmScrollView, facilityAvatar, llBottomPrice, rlAddress, rlvTest, topBg,
          tvAddressMail, tvAddressName, tvConfirm, tvDoctorName, tvFacilityName, tvHomeServiceFlag,
          tvPatientName, tvProvidedInfo, tvTestNum, tvTime, tvTotalPrice);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that no longer matches this class fails at inflation rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
