/*
 * Inflates the password screen layout and resolves twenty-eight required child views by id into
 * public final fields beside the root. inflate checks the ids one at a time in a fixed order. It
 * leaves a labelled block at the first one missing and throws with that id's resource name. When
 * all are present, it passes every view to the private constructor, which copies each into a
 * field, many under names that differ from their ids. getRoot returns the root ConstraintLayout.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the inflated root, so the layout's root element must be a
   * ConstraintLayout or inflate throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * View found under R.id.actionbar.
   */
  @NonNull
  public final ALBaseActionBar actionBar;

  /**
   * Edit text found under R.id.ev_original_password.
   */
  @NonNull
  public final AppCompatEditText originalPasswordInput;

  /**
   * PowerfulEditText found under R.id.ev_phone.
   */
  @NonNull
  public final PowerfulEditText phoneInput;

  /**
   * Edit text found under R.id.ev_reset_password_confirm.
   */
  @NonNull
  public final AppCompatEditText resetPasswordConfirmInput;

  /**
   * Edit text found under R.id.ev_reset_password_create.
   */
  @NonNull
  public final AppCompatEditText resetPasswordCreateInput;

  /**
   * MediumBoldTextView found under R.id.ib_send_opt, so it is a text view whatever the id prefix
   * suggests.
   */
  @NonNull
  public final MediumBoldTextView sendOtpButton;

  /**
   * Image view found under R.id.iv_delete_original_password.
   */
  @NonNull
  public final AppCompatImageView deleteOriginalPasswordButton;

  /**
   * Image view found under R.id.iv_delete_phone.
   */
  @NonNull
  public final AppCompatImageView deletePhoneButton;

  /**
   * Image view found under R.id.iv_original_password_eye_status.
   */
  @NonNull
  public final AppCompatImageView originalPasswordEyeStatus;

  /**
   * Image view found under R.id.iv_reset_delete_password. The one under the same id with a
   * trailing 2 is the next field.
   */
  @NonNull
  public final AppCompatImageView resetDeletePassword;

  @NonNull
  public final AppCompatImageView resetDeletePassword2;

  /**
   * Image view found under R.id.iv_reset_password_eye_status. Its counterpart with suffix 2
   * follows.
   */
  @NonNull
  public final AppCompatImageView resetPasswordEyeStatus;

  @NonNull
  public final AppCompatImageView resetPasswordEyeStatus2;

  /**
   * Image view under R.id.iv_reset_password_tip1. It is not the same view as the text field
   * tvResetPasswordTip1 below.
   */
  @NonNull
  public final AppCompatImageView ivResetPasswordTip1;

  /**
   * Image view under R.id.iv_reset_password_tip2. The text view from tv_reset_password_tip2 is
   * held separately in resetPasswordTip2.
   */
  @NonNull
  public final AppCompatImageView resetPasswordTip2Icon;

  /**
   * ConstraintLayout found under R.id.l_original_password.
   */
  @NonNull
  public final ConstraintLayout originalPasswordLayout;

  /**
   * LinearLayout found under R.id.phone_layout.
   */
  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Text view found under R.id.reset_password_confirm_button.
   */
  @NonNull
  public final AppCompatTextView resetPasswordConfirmButton;

  /**
   * ConstraintLayout found under R.id.reset_password_layout.
   */
  @NonNull
  public final ConstraintLayout resetPasswordLayout;

  /**
   * LinearLayout found under R.id.send_otp_layout.
   */
  @NonNull
  public final LinearLayout sendOtpLayout;

  /**
   * Text view found under R.id.t_forget_original.
   */
  @NonNull
  public final AppCompatTextView forgetOriginalText;

  /**
   * MediumBoldTextView found under R.id.t_title.
   */
  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Text view found under R.id.t_title_1.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Text view found under R.id.tv_country_code.
   */
  @NonNull
  public final AppCompatTextView countryCodeText;

  /**
   * Text view found under R.id.tv_original_password_tip.
   */
  @NonNull
  public final AppCompatTextView originalPasswordTip;

  /**
   * Text view under R.id.tv_reset_password_tip1. Its matching image view is ivResetPasswordTip1.
   */
  @NonNull
  public final AppCompatTextView tvResetPasswordTip1;

  /**
   * Text view under R.id.tv_reset_password_tip2. The image view with the similar id is
   * resetPasswordTip2Icon.
   */
  @NonNull
  public final AppCompatTextView resetPasswordTip2;

  /**
   * Text view found under R.id.tv_reset_password_tip3. It has no image counterpart among the
   * fields.
   */
  @NonNull
  public final AppCompatTextView resetPasswordTip3;

  /**
   * Only inflate calls this, with arguments in the same order as its lookups and each already
   * checked for null. Adding a view means keeping the parameter list, the lookup sequence and the
   * constructor call in step.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull AppCompatEditText evOriginalPassword,
      @NonNull PowerfulEditText evPhone, @NonNull AppCompatEditText evResetPasswordConfirm,
      @NonNull AppCompatEditText evResetPasswordCreate, @NonNull MediumBoldTextView ibSendOpt,
      @NonNull AppCompatImageView ivDeleteOriginalPassword,
      @NonNull AppCompatImageView ivDeletePhone,
      @NonNull AppCompatImageView ivOriginalPasswordEyeStatus,
      @NonNull AppCompatImageView ivResetDeletePassword,
      @NonNull AppCompatImageView ivResetDeletePassword2,
      @NonNull AppCompatImageView ivResetPasswordEyeStatus,
      @NonNull AppCompatImageView ivResetPasswordEyeStatus2,
      @NonNull AppCompatImageView ivResetPasswordTip1,
      @NonNull AppCompatImageView ivResetPasswordTip2,
      @NonNull ConstraintLayout lOriginalPassword, @NonNull LinearLayout phoneLayout,
      @NonNull AppCompatTextView resetPasswordConfirmButton,
      @NonNull ConstraintLayout resetPasswordLayout, @NonNull LinearLayout sendOtpLayout,
      @NonNull AppCompatTextView tForgetOriginal, @NonNull MediumBoldTextView tTitle,
      @NonNull AppCompatTextView tTitle1, @NonNull AppCompatTextView tvCountryCode,
      @NonNull AppCompatTextView tvOriginalPasswordTip,
      @NonNull AppCompatTextView tvResetPasswordTip1,
      @NonNull AppCompatTextView tvResetPasswordTip2,
      @NonNull AppCompatTextView tvResetPasswordTip3) {
    // Every parameter is assigned once here. The fields are final, so they cannot be rebound after
    // construction.
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.originalPasswordInput = evOriginalPassword;
    this.phoneInput = evPhone;
    this.resetPasswordConfirmInput = evResetPasswordConfirm;
    this.resetPasswordCreateInput = evResetPasswordCreate;
    this.sendOtpButton = ibSendOpt;
    this.deleteOriginalPasswordButton = ivDeleteOriginalPassword;
    this.deletePhoneButton = ivDeletePhone;
    this.originalPasswordEyeStatus = ivOriginalPasswordEyeStatus;
    this.resetDeletePassword = ivResetDeletePassword;
    this.resetDeletePassword2 = ivResetDeletePassword2;
    this.resetPasswordEyeStatus = ivResetPasswordEyeStatus;
    this.resetPasswordEyeStatus2 = ivResetPasswordEyeStatus2;
    this.ivResetPasswordTip1 = ivResetPasswordTip1;
    this.resetPasswordTip2Icon = ivResetPasswordTip2;
    this.originalPasswordLayout = lOriginalPassword;
    this.phoneLayout = phoneLayout;
    this.resetPasswordConfirmButton = resetPasswordConfirmButton;
    this.resetPasswordLayout = resetPasswordLayout;
    this.sendOtpLayout = sendOtpLayout;
    this.forgetOriginalText = tForgetOriginal;
    this.titleText = tTitle;
    this.subtitleText = tTitle1;
    this.countryCodeText = tvCountryCode;
    this.originalPasswordTip = tvOriginalPasswordTip;
    this.tvResetPasswordTip1 = tvResetPasswordTip1;
    this.resetPasswordTip2 = tvResetPasswordTip2;
    this.resetPasswordTip3 = tvResetPasswordTip3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields the layout's root view unattached. The caller
    // must place it, for example through setContentView with getRoot.
    View rootView = inflater.inflate(R.layout.activity_forget_password, null, false);
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The lookups follow this fixed order, so when several ids are absent only the earliest
      // checked one, here actionbar, is reported.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.ev_original_password;
      AppCompatEditText evOriginalPassword = ViewBindings.findChildViewById(rootView, id);
      if (evOriginalPassword == null) {
        break missingId;
      }

      id = R.id.ev_phone;
      PowerfulEditText evPhone = ViewBindings.findChildViewById(rootView, id);
      if (evPhone == null) {
        break missingId;
      }

      id = R.id.ev_reset_password_confirm;
      AppCompatEditText evResetPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (evResetPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.ev_reset_password_create;
      AppCompatEditText evResetPasswordCreate = ViewBindings.findChildViewById(rootView, id);
      if (evResetPasswordCreate == null) {
        break missingId;
      }

      id = R.id.ib_send_opt;
      MediumBoldTextView ibSendOpt = ViewBindings.findChildViewById(rootView, id);
      if (ibSendOpt == null) {
        break missingId;
      }

      id = R.id.iv_delete_original_password;
      AppCompatImageView ivDeleteOriginalPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOriginalPassword == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      AppCompatImageView ivDeletePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.iv_original_password_eye_status;
      AppCompatImageView ivOriginalPasswordEyeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalPasswordEyeStatus == null) {
        break missingId;
      }

      id = R.id.iv_reset_delete_password;
      AppCompatImageView ivResetDeletePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivResetDeletePassword == null) {
        break missingId;
      }

      id = R.id.iv_reset_delete_password2;
      AppCompatImageView ivResetDeletePassword2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResetDeletePassword2 == null) {
        break missingId;
      }

      id = R.id.iv_reset_password_eye_status;
      AppCompatImageView ivResetPasswordEyeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPasswordEyeStatus == null) {
        break missingId;
      }

      id = R.id.iv_reset_password_eye_status2;
      AppCompatImageView ivResetPasswordEyeStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPasswordEyeStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_reset_password_tip1;
      AppCompatImageView ivResetPasswordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPasswordTip1 == null) {
        break missingId;
      }

      id = R.id.iv_reset_password_tip2;
      AppCompatImageView ivResetPasswordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPasswordTip2 == null) {
        break missingId;
      }

      id = R.id.l_original_password;
      ConstraintLayout lOriginalPassword = ViewBindings.findChildViewById(rootView, id);
      if (lOriginalPassword == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_confirm_button;
      AppCompatTextView resetPasswordConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmButton == null) {
        break missingId;
      }

      id = R.id.reset_password_layout;
      ConstraintLayout resetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.send_otp_layout;
      LinearLayout sendOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpLayout == null) {
        break missingId;
      }

      id = R.id.t_forget_original;
      AppCompatTextView tForgetOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tForgetOriginal == null) {
        break missingId;
      }

      id = R.id.t_title;
      MediumBoldTextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      id = R.id.t_title_1;
      AppCompatTextView tTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_original_password_tip;
      AppCompatTextView tvOriginalPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_reset_password_tip1;
      AppCompatTextView tvResetPasswordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPasswordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_reset_password_tip2;
      AppCompatTextView tvResetPasswordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPasswordTip2 == null) {
        break missingId;
      }

      id = R.id.tv_reset_password_tip3;
      AppCompatTextView tvResetPasswordTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPasswordTip3 == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeeded. The raw root is cast because
      // LayoutInflater.inflate returns View.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, actionbar,
          evOriginalPassword, evPhone, evResetPasswordConfirm, evResetPasswordCreate, ibSendOpt,
          ivDeleteOriginalPassword, ivDeletePhone, ivOriginalPasswordEyeStatus, ivResetDeletePassword,
          ivResetDeletePassword2, ivResetPasswordEyeStatus, ivResetPasswordEyeStatus2,
          ivResetPasswordTip1, ivResetPasswordTip2, lOriginalPassword, phoneLayout,
          resetPasswordConfirmButton, resetPasswordLayout, sendOtpLayout, tForgetOriginal, tTitle,
          tTitle1, tvCountryCode, tvOriginalPasswordTip, tvResetPasswordTip1, tvResetPasswordTip2,
          tvResetPasswordTip3);
    }
    // Converts the id left by the break into its resource name. For example, a missing
    // tv_country_code yields a name ending in id/tv_country_code, which is clearer in a crash log
    // than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here with a NullPointerException carrying the
    // prefix and the resource name joined by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
