/*
 * Inflates activity_login and collects its required views into one object, so the screen can reach
 * them as typed fields instead of calling findViewById. inflate looks up each view by ID in a
 * fixed order and stops at the first one it cannot find, naming that ID in a NullPointerException.
 * If every lookup succeeds, all the views go to the private constructor, which stores a subset as
 * public final fields under names that differ from the layout IDs. Callers call inflate first,
 * pass getRoot to the host, and then use the fields.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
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
 * A view binding class for the layout file activity_login.xml.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated layout's root view, which getRoot returns. It is the same object as
   * containerLayout, because inflate passes the root cast for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final PowerfulEditText phoneEditText;

  @NonNull
  public final AppCompatImageView agreePrivacyLayout;

  @NonNull
  public final MediumBoldTextView loginButton;

  @NonNull
  public final AppCompatImageView deletePasswordImage;

  @NonNull
  public final AppCompatImageView deletePhoneImage;

  @NonNull
  public final AppCompatImageView passwordEyeImage;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * The same instance as rootLayout, not a nested view: inflate passes the cast root view as the
   * rootCl argument.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView agreePrivacyText;

  @NonNull
  public final AppCompatTextView countryCodeText;

  @NonNull
  public final AppCompatTextView forgetPasswordText;

  @NonNull
  public final AppCompatTextView loginTypeChangeText;

  @NonNull
  public final AppCompatTextView newAccountTipText;

  /**
   * Holds the view with ID uae_pass_login_layout. The field name does not match the ID, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final RelativeLayout unifiedPassLoginLayout;

  /**
   * Parameters carry layout ID names and fields carry new names; for example ib_login becomes
   * loginButton and i_agree_privacy_policy_layout becomes agreePrivacyLayout. Of the arguments,
   * only those assigned below become fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ALBaseActionBar actionbar, @NonNull RadioButton debugRadioButtonOffline,
      @NonNull RadioButton debugRadioButtonOnline, @NonNull RadioButton debugRadioButtonUat,
      @NonNull RadioGroup debugRadioSwitchHost, @NonNull AppCompatEditText evPassword,
      @NonNull PowerfulEditText evPhone, @NonNull AppCompatImageView iAgreePrivacyPolicyLayout,
      @NonNull MediumBoldTextView ibLogin, @NonNull AppCompatImageView ivDeletePassword,
      @NonNull AppCompatImageView ivDeletePhone,
      @NonNull AppCompatImageView ivPasswordEyeStatus,
      @NonNull LinearLayout lAgreePrivacyPolicyLayout, @NonNull AppCompatImageView logo,
      @NonNull LinearLayout phoneLayout, @NonNull ConstraintLayout rootCl,
      @NonNull AppCompatTextView tvAgreePrivacyPolicyLayout,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvForgetPassword,
      @NonNull AppCompatTextView tvLoginTypeChange, @NonNull AppCompatTextView tvNewAccountTip,
      @NonNull RelativeLayout uaePassLoginLayout) {
    this.rootLayout = rootLayout;
    this.passwordEditText = evPassword;
    this.phoneEditText = evPhone;
    this.agreePrivacyLayout = iAgreePrivacyPolicyLayout;
    this.loginButton = ibLogin;
    this.deletePasswordImage = ivDeletePassword;
    this.deletePhoneImage = ivDeletePhone;
    this.passwordEyeImage = ivPasswordEyeStatus;
    this.phoneLayout = phoneLayout;
    this.containerLayout = rootCl;
    this.agreePrivacyText = tvAgreePrivacyPolicyLayout;
    this.countryCodeText = tvCountryCode;
    this.forgetPasswordText = tvForgetPassword;
    this.loginTypeChangeText = tvLoginTypeChange;
    this.newAccountTipText = tvNewAccountTip;
    this.unifiedPassLoginLayout = uaePassLoginLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root each time, which is the view to hand to setContentView or a parent.
    return rootLayout;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false gives a detached root. With no parent,
    // the root's layout_ attributes have no LayoutParams to become, so the caller must attach the
    // view itself.
    View root = inflater.inflate(R.layout.activity_login, null, false);
    // id always holds the ID being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // A break anywhere in this labeled block skips the return and lands on the throw below. The
    // block can only be left normally by returning a complete binding.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches below root and returns null when the ID is absent. The generic
      // result is cast at this assignment, so a view with the right ID but the wrong class fails
      // here with ClassCastException.
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(root, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.debug_radio_button_offline;
      RadioButton debugRadioButtonOffline = ViewBindings.findChildViewById(root, id);
      if (debugRadioButtonOffline == null) {
        break missingId;
      }

      id = R.id.debug_radio_button_online;
      RadioButton debugRadioButtonOnline = ViewBindings.findChildViewById(root, id);
      if (debugRadioButtonOnline == null) {
        break missingId;
      }

      id = R.id.debug_radio_button_uat;
      RadioButton debugRadioButtonUat = ViewBindings.findChildViewById(root, id);
      if (debugRadioButtonUat == null) {
        break missingId;
      }

      id = R.id.debug_radio_switch_host;
      RadioGroup debugRadioSwitchHost = ViewBindings.findChildViewById(root, id);
      if (debugRadioSwitchHost == null) {
        break missingId;
      }

      id = R.id.ev_password;
      AppCompatEditText evPassword = ViewBindings.findChildViewById(root, id);
      if (evPassword == null) {
        break missingId;
      }

      id = R.id.ev_phone;
      PowerfulEditText evPhone = ViewBindings.findChildViewById(root, id);
      if (evPhone == null) {
        break missingId;
      }

      id = R.id.i_agree_privacy_policy_layout;
      AppCompatImageView iAgreePrivacyPolicyLayout = ViewBindings.findChildViewById(root, id);
      if (iAgreePrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.ib_login;
      MediumBoldTextView ibLogin = ViewBindings.findChildViewById(root, id);
      if (ibLogin == null) {
        break missingId;
      }

      id = R.id.iv_delete_password;
      AppCompatImageView ivDeletePassword = ViewBindings.findChildViewById(root, id);
      if (ivDeletePassword == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      AppCompatImageView ivDeletePhone = ViewBindings.findChildViewById(root, id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.iv_password_eye_status;
      AppCompatImageView ivPasswordEyeStatus = ViewBindings.findChildViewById(root, id);
      if (ivPasswordEyeStatus == null) {
        break missingId;
      }

      id = R.id.l_agree_privacy_policy_layout;
      LinearLayout lAgreePrivacyPolicyLayout = ViewBindings.findChildViewById(root, id);
      if (lAgreePrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(root, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children and would never match the root itself. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-ID exception.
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

      id = R.id.tv_forget_password;
      AppCompatTextView tvForgetPassword = ViewBindings.findChildViewById(root, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_type_change;
      AppCompatTextView tvLoginTypeChange = ViewBindings.findChildViewById(root, id);
      if (tvLoginTypeChange == null) {
        break missingId;
      }

      id = R.id.tv_new_account_tip;
      AppCompatTextView tvNewAccountTip = ViewBindings.findChildViewById(root, id);
      if (tvNewAccountTip == null) {
        break missingId;
      }

      id = R.id.uae_pass_login_layout;
      RelativeLayout uaePassLoginLayout = ViewBindings.findChildViewById(root, id);
      if (uaePassLoginLayout == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Since most are the
      // same view type, swapping two would still compile but wire the wrong views to fields.
      return new ActivityLoginBinding((ConstraintLayout) root, actionbar, debugRadioButtonOffline,
          debugRadioButtonOnline, debugRadioButtonUat, debugRadioSwitchHost, evPassword, evPhone,
          iAgreePrivacyPolicyLayout, ibLogin, ivDeletePassword, ivDeletePhone,
          ivPasswordEyeStatus, lAgreePrivacyPolicyLayout, logo, phoneLayout, rootCl,
          tvAgreePrivacyPolicyLayout, tvCountryCode, tvForgetPassword, tvLoginTypeChange,
          tvNewAccountTip, uaePassLoginLayout);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form. For example, if
    // ev_phone is absent, the lookups stop at that step and the message ends in ":id/ev_phone".
    // Only the first missing ID is reported, even if later ones are missing too.
    String missingId = root.getResources().getResourceName(id);
    // The method never returns null: callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
