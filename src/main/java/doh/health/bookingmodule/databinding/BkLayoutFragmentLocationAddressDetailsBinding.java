/*
 * Binds the location address details layout to typed view references, covering edit fields, clear
 * icons, a radio group of address types, a phone number widget and a save control. inflate builds
 * the tree with no parent, then looks up each required child by id in a fixed order inside a
 * labeled block, breaking out on the first absent one. If all are present, the private constructor
 * stores part of them in public final fields. Otherwise, the resource name of the failing id is
 * put into a NullPointerException. Callers read the fields and attach getRoot to a container
 * themselves.
 */
package doh.health.bookingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MobilePhoneNumberView;
import doh.health.bookingmodule.R;

/**
 * All fields are assigned once in the constructor, so each inflate call gives a separate binding
 * over its own view tree.
 */
public final class BkLayoutFragmentLocationAddressDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id bk_address_email_clear.
   */
  @NonNull
  public final AppCompatImageView bkLocationAddressEmailClear;

  @NonNull
  public final AppCompatImageView bkLocationAddressLandmarkClear;

  /**
   * Holds the view with id bk_address_scroll_view; field names here do not always follow the ids,
   * so match them through the constructor.
   */
  @NonNull
  public final NestedScrollView bkSvLocationAddress;

  /**
   * Holds the view with id bk__building_name_clear, whose id has a double underscore.
   */
  @NonNull
  public final AppCompatImageView bkLocationAddressBuildingClear;

  /**
   * Typed as a text view, not an edit field, even though its id bk_et_location_address_area
   * carries the et prefix.
   */
  @NonNull
  public final AppCompatTextView bkEtLocationAddressArea;

  @NonNull
  public final AppCompatEditText bkEtLocationAddressBuilding;

  @NonNull
  public final AppCompatEditText bkEtLocationAddressEmail;

  /**
   * Also a plain text view, found under bk_et_location_address_emirate.
   */
  @NonNull
  public final AppCompatTextView bkEtLocationAddressEmirate;

  @NonNull
  public final AppCompatEditText bkEtLocationAddressHouseNumber;

  @NonNull
  public final AppCompatEditText bkEtLocationAddressLandmark;

  /**
   * Holds the view with id bk_house_number_clear.
   */
  @NonNull
  public final AppCompatImageView bkLocationAddressHouseNumberClear;

  /**
   * Holds the RadioGroup with id bk_ll_location_address_label_root. The four RadioButton fields
   * below are looked up from rootView on their own, not through this group.
   */
  @NonNull
  public final RadioGroup rgAddressType;

  /**
   * Holds the text view with id bk_tv_location_address_details_confirm.
   */
  @NonNull
  public final AppCompatTextView bkBtnLocationAddressSave;

  /**
   * Holds the text view with id bk_tv_location_address_email_warn.
   */
  @NonNull
  public final AppCompatTextView tvLocationAddressEmailWarn;

  /**
   * Holds the widget with id mobile_phone_number_view.
   */
  @NonNull
  public final MobilePhoneNumberView bkLocationAddressPhone;

  @NonNull
  public final RadioButton rbFriend;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbOffice;

  @NonNull
  public final RadioButton rbSchool;

  /**
   * Parameter order matches the lookup order in inflate and the argument order of its constructor
   * call. Only some parameters are stored, so views such as actionbar and the label text views
   * must exist but are not exposed as fields.
   */
  private BkLayoutFragmentLocationAddressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatImageView addressEmailClear,
      @NonNull AppCompatImageView addressLandmarkClear, @NonNull NestedScrollView addressScrollView,
      @NonNull AppCompatImageView bk_Building_nameClear,
      @NonNull AppCompatTextView etLocationAddressArea,
      @NonNull AppCompatEditText etLocationAddressBuildingName,
      @NonNull AppCompatEditText etLocationAddressEmail,
      @NonNull AppCompatTextView etLocationAddressEmirate,
      @NonNull AppCompatEditText etLocationAddressHouseNumber,
      @NonNull AppCompatEditText etLocationAddressLandmark,
      @NonNull AppCompatImageView houseNumberClear,
      @NonNull AppCompatImageView ivLocationAddressArea,
      @NonNull AppCompatImageView ivLocationAddressEmirateArrow, @NonNull RadioGroup labelGroup,
      @NonNull AppCompatTextView tvLocationAddressArea,
      @NonNull AppCompatTextView tvLocationAddressBuildingName,
      @NonNull AppCompatTextView tvLocationAddressDetailsConfirm,
      @NonNull AppCompatTextView tvLocationAddressEmail,
      @NonNull AppCompatTextView tvLocationAddressEmailWarn,
      @NonNull AppCompatTextView tvLocationAddressEmirate,
      @NonNull AppCompatTextView tvLocationAddressHouseNumber,
      @NonNull AppCompatTextView tvLocationAddressLabel,
      @NonNull AppCompatTextView tvLocationAddressLandmark,
      @NonNull AppCompatTextView tvLocationAddressMobile,
      @NonNull MobilePhoneNumberView mobilePhoneNumberView, @NonNull RadioButton rbFriend,
      @NonNull RadioButton rbHome, @NonNull RadioButton rbOffice, @NonNull RadioButton rbSchool) {
    // Fields take parameters named after the layout ids; for example, bkBtnLocationAddressSave
    // gets tvLocationAddressDetailsConfirm.
    this.rootView = rootView;
    this.bkLocationAddressEmailClear = addressEmailClear;
    this.bkLocationAddressLandmarkClear = addressLandmarkClear;
    this.bkSvLocationAddress = addressScrollView;
    // The parameter name mirrors the id bk__building_name_clear.
    this.bkLocationAddressBuildingClear = bk_Building_nameClear;
    this.bkEtLocationAddressArea = etLocationAddressArea;
    this.bkEtLocationAddressBuilding = etLocationAddressBuildingName;
    this.bkEtLocationAddressEmail = etLocationAddressEmail;
    this.bkEtLocationAddressEmirate = etLocationAddressEmirate;
    this.bkEtLocationAddressHouseNumber = etLocationAddressHouseNumber;
    this.bkEtLocationAddressLandmark = etLocationAddressLandmark;
    this.bkLocationAddressHouseNumberClear = houseNumberClear;
    this.rgAddressType = labelGroup;
    this.bkBtnLocationAddressSave = tvLocationAddressDetailsConfirm;
    this.tvLocationAddressEmailWarn = tvLocationAddressEmailWarn;
    this.bkLocationAddressPhone = mobilePhoneNumberView;
    this.rbFriend = rbFriend;
    this.rbHome = rbHome;
    this.rbOffice = rbOffice;
    this.rbSchool = rbSchool;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root, which has no parent until the caller adds it.
    return rootView;
  }

  /**
   * This single-argument form is the only one here, so inflation never attaches the view to a
   * parent.
   */
  @NonNull
  public static BkLayoutFragmentLocationAddressDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout root itself, unattached; its
    // layout_ attributes are not applied as layout params until a container adds it.
    View rootView = inflater.inflate(R.layout.bk_layout_fragment_location_address_details, null, false);
    // Holds the id currently being searched; its value survives a break and lets the error path
    // name the missing view.
    int id;
    // A break anywhere in this block skips the return and lands on the throw below, so the return
    // runs only when every lookup succeeded.
    missingId: {
      // Lookups run top to bottom and stop at the first null, so when several views are missing
      // only the earliest in this order is reported, starting with actionbar.
      id = R.id.actionbar;
      // Returns null when no view below rootView carries the id. A view of another class under
      // that id fails with ClassCastException on assignment, before the null check.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bk_address_email_clear;
      AppCompatImageView addressEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (addressEmailClear == null) {
        break missingId;
      }

      id = R.id.bk_address_landmark_clear;
      AppCompatImageView addressLandmarkClear = ViewBindings.findChildViewById(rootView, id);
      if (addressLandmarkClear == null) {
        break missingId;
      }

      id = R.id.bk_address_scroll_view;
      NestedScrollView addressScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addressScrollView == null) {
        break missingId;
      }

      id = R.id.bk__building_name_clear;
      AppCompatImageView bk_Building_nameClear = ViewBindings.findChildViewById(rootView, id);
      if (bk_Building_nameClear == null) {
        break missingId;
      }

      id = R.id.bk_et_location_address_area;
      AppCompatTextView etLocationAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddressArea == null) {
        break missingId;
      }

      id = R.id.bk_et_location_address_building_name;
      AppCompatEditText etLocationAddressBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddressBuildingName == null) {
        break missingId;
      }

      id = R.id.bk_et_location_address_email;
      AppCompatEditText etLocationAddressEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddressEmail == null) {
        break missingId;
      }

      id = R.id.bk_et_location_address_emirate;
      AppCompatTextView etLocationAddressEmirate = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddressEmirate == null) {
        break missingId;
      }

      id = R.id.bk_et_location_address_house_number;
      AppCompatEditText etLocationAddressHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddressHouseNumber == null) {
        break missingId;
      }

      id = R.id.bk_et_location_address_landmark;
      AppCompatEditText etLocationAddressLandmark = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddressLandmark == null) {
        break missingId;
      }

      id = R.id.bk_house_number_clear;
      AppCompatImageView houseNumberClear = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberClear == null) {
        break missingId;
      }

      id = R.id.bk_iv_location_address_area;
      AppCompatImageView ivLocationAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationAddressArea == null) {
        break missingId;
      }

      id = R.id.bk_iv_location_address_emirate_arrow;
      AppCompatImageView ivLocationAddressEmirateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationAddressEmirateArrow == null) {
        break missingId;
      }

      // The radio group is found under the id bk_ll_location_address_label_root, so renaming that
      // id in the layout must be mirrored here.
      id = R.id.bk_ll_location_address_label_root;
      RadioGroup labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_area;
      AppCompatTextView tvLocationAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressArea == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_building_name;
      AppCompatTextView tvLocationAddressBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressBuildingName == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_details_confirm;
      AppCompatTextView tvLocationAddressDetailsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressDetailsConfirm == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_email;
      AppCompatTextView tvLocationAddressEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressEmail == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_email_warn;
      AppCompatTextView tvLocationAddressEmailWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressEmailWarn == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_emirate;
      AppCompatTextView tvLocationAddressEmirate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressEmirate == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_house_number;
      AppCompatTextView tvLocationAddressHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressHouseNumber == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_label;
      AppCompatTextView tvLocationAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressLabel == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_landmark;
      AppCompatTextView tvLocationAddressLandmark = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressLandmark == null) {
        break missingId;
      }

      id = R.id.bk_tv_location_address_mobile;
      AppCompatTextView tvLocationAddressMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddressMobile == null) {
        break missingId;
      }

      // Unlike most ids here, the phone widget's id has no bk_ prefix.
      id = R.id.mobile_phone_number_view;
      MobilePhoneNumberView mobilePhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumberView == null) {
        break missingId;
      }

      id = R.id.rb_friend;
      RadioButton rbFriend = ViewBindings.findChildViewById(rootView, id);
      if (rbFriend == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_office;
      RadioButton rbOffice = ViewBindings.findChildViewById(rootView, id);
      if (rbOffice == null) {
        break missingId;
      }

      id = R.id.rb_school;
      RadioButton rbSchool = ViewBindings.findChildViewById(rootView, id);
      if (rbSchool == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown. Argument order must stay aligned with the constructor,
      // because many neighbouring parameters share a type and a swap would still compile.
      return new BkLayoutFragmentLocationAddressDetailsBinding((ConstraintLayout) rootView, actionbar,
          addressEmailClear, addressLandmarkClear, addressScrollView, bk_Building_nameClear,
          etLocationAddressArea, etLocationAddressBuildingName, etLocationAddressEmail,
          etLocationAddressEmirate, etLocationAddressHouseNumber, etLocationAddressLandmark,
          houseNumberClear, ivLocationAddressArea, ivLocationAddressEmirateArrow, labelGroup,
          tvLocationAddressArea, tvLocationAddressBuildingName, tvLocationAddressDetailsConfirm,
          tvLocationAddressEmail, tvLocationAddressEmailWarn, tvLocationAddressEmirate,
          tvLocationAddressHouseNumber, tvLocationAddressLabel, tvLocationAddressLandmark,
          tvLocationAddressMobile, mobilePhoneNumberView, rbFriend, rbHome, rbOffice, rbSchool);
    }
    // Reached only through a break; getResourceName expands the integer id into package, type and
    // entry. For example, if that radio button were absent, the message would name the entry
    // rb_school.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing any required view fails at once during
    // inflation instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
