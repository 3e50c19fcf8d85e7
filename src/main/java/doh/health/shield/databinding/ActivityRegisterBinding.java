/*
 * Inflates activity_register and checks, in a fixed order, that the action bar, phone input, send
 * button, delete icon, phone layout and two text views exist. The first missing one is reported
 * through a NullPointerException carrying its resource name. When all are present, the private
 * constructor stores them, plus the root ConstraintLayout, as public final fields. Callers call
 * inflate, attach getRoot, and then read the fields.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.MediumBoldTextView;
import doh.health.baselib.ui.widget.PowerfulEditText;
import doh.health.shield.R;

/**
 * A view binding class for the layout file activity_register.xml.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Unlike the login binding, the action bar is kept here as a field, so the register screen can
   * reach it directly.
   */
  @NonNull
  public final ALBaseActionBar actionBar;

  @NonNull
  public final PowerfulEditText phoneEditText;

  /**
   * Bound from the ID ib_send_opt; the field keeps that spelling as sendOptButton.
   */
  @NonNull
  public final MediumBoldTextView sendOptButton;

  @NonNull
  public final AppCompatImageView deletePhoneImage;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final AppCompatTextView agreePrivacyText;

  @NonNull
  public final AppCompatTextView countryCodeText;

  /**
   * rootCl receives the same object as rootLayout and is not stored separately.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull PowerfulEditText evPhone,
      @NonNull MediumBoldTextView ibSendOpt, @NonNull AppCompatImageView ivDeletePhone,
      @NonNull LinearLayout phoneLayout, @NonNull ConstraintLayout rootCl,
      @NonNull AppCompatTextView tvAgreePrivacyPolicyLayout,
      @NonNull AppCompatTextView tvCountryCode) {
    this.rootLayout = rootLayout;
    this.actionBar = actionbar;
    this.phoneEditText = evPhone;
    this.sendOptButton = ibSendOpt;
    this.deletePhoneImage = ivDeletePhone;
    this.phoneLayout = phoneLayout;
    this.agreePrivacyText = tvAgreePrivacyPolicyLayout;
    this.countryCodeText = tvCountryCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached and without parent-based
    // layout params.
    View root = inflater.inflate(R.layout.activity_register, null, false);
    int id;
    missingId: {
      // The lookup order sets which ID the exception names when several are missing: the earliest
      // one in this sequence wins.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.ev_phone;
      PowerfulEditText evPhone = ViewBindings.findChildViewById(root, id);
      if (evPhone == null) {
        break missingId;
      }

      id = R.id.ib_send_opt;
      MediumBoldTextView ibSendOpt = ViewBindings.findChildViewById(root, id);
      if (ibSendOpt == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      AppCompatImageView ivDeletePhone = ViewBindings.findChildViewById(root, id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(root, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only its children, so it
      // is cast directly. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootCl = (ConstraintLayout) root;

      id = R.id.tv_agree_privacy_policy_layout;
      AppCompatTextView tvAgreePrivacyPolicyLayout = ViewBindings.findChildViewById(root, id);
      if (tvAgreePrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(root, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The arguments go in the constructor's parameter order, with root passed both as rootLayout
      // and as rootCl.
      return new ActivityRegisterBinding((ConstraintLayout) root, actionbar, evPhone, ibSendOpt,
          ivDeletePhone, phoneLayout, rootCl, tvAgreePrivacyPolicyLayout, tvCountryCode);
    }
    // Builds the error from the last ID tried; for example, a layout without tv_country_code gives
    // a message ending in ":id/tv_country_code".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
