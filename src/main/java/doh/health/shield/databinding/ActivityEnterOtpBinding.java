/*
 * Inflates the OTP entry layout, confirms that its action bar, code input, timer and tips views
 * are all present, and exposes three of them plus the root. inflate checks the four ids in order
 * and throws, naming the first one absent. Otherwise it passes the views to the private
 * constructor. getRoot returns the root ConstraintLayout.
 */
package doh.health.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.VerificationCodeEditText;
import doh.health.shield.R;

public final class ActivityEnterOtpBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the inflated root, so the layout root has to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * VerificationCodeEditText found under R.id.sms_code_login.
   */
  @NonNull
  public final VerificationCodeEditText smsCodeInput;

  /**
   * Text view found under R.id.sms_timer.
   */
  @NonNull
  public final AppCompatTextView smsTimer;

  /**
   * Text view found under R.id.tv_tips.
   */
  @NonNull
  public final AppCompatTextView tipsText;

  private ActivityEnterOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ALBaseActionBar actionbar, @NonNull VerificationCodeEditText etSmsCodeLogin,
      @NonNull AppCompatTextView tvSmsTimer, @NonNull AppCompatTextView tvTips) {
    this.rootLayout = rootView;
    this.smsCodeInput = etSmsCodeLogin;
    this.smsTimer = tvSmsTimer;
    this.tipsText = tvTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned view is detached and is itself the root the binding
    // wraps.
    View rootView = inflater.inflate(R.layout.activity_enter_otp, null, false);
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Order matters only for the error: with sms_timer and tv_tips both absent, the exception
      // names sms_timer, because the break happens there first.
      id = R.id.actionbar;
      ALBaseActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.sms_code_login;
      VerificationCodeEditText etSmsCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCodeLogin == null) {
        break missingId;
      }

      id = R.id.sms_timer;
      AppCompatTextView tvSmsTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTimer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new ActivityEnterOtpBinding((ConstraintLayout) rootView, actionbar, etSmsCodeLogin,
          tvSmsTimer, tvTips);
    }
    // For example, a missing tv_tips leaves id at R.id.tv_tips, and the message ends with that
    // id's resource name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
