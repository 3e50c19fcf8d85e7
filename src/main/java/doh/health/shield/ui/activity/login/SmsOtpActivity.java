/*
 * Runs the SMS one-time-code screen for several flows, chosen by otpType. initData reads the flow
 * type, phone, country code and optional eid, uid and IdentifyParam from the launching intent,
 * shows the number in the tip text and starts the timer object. A six-character entry in the code
 * input calls verifyOtp, and taps on the timer view go to a ResendClickListener; sendOtp and
 * verifyOtp both pick a request by otpType and pair it with a callback built on the presenter.
 * Results come back through the ISmsOtpView methods, which read otpCode, the phone fields and
 * phoneChanged, all stored earlier, to set a result, finish or open the next screen.
 */
package doh.health.shield.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.IdentifyParam;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.databinding.ActivityEnterOtpBinding;
import doh.health.shield.mvp.login.contact.SmsOtpContact;

import utils.HealthActionListener;

import presenters.AddFamilyMemberVerifyCallback;
import presenters.IdentifyMsmVerifyCallback;
import presenters.DeleteVerifyCallback;
import presenters.LoginVerifyCallback;
import presenters.RegisterVerifyCallback;
import presenters.ForgetPwdVerifyCallback;
import presenters.LoginSendCallback;
import presenters.RegisterSendCallback;
import presenters.ForgetPwdSendCallback;
import presenters.DeleteSendCallback;
import presenters.ChangePhoneSendCallback;
import presenters.AddFamilyMemberSendCallback;
import presenters.SmsOtpPresenter;
import presenters.IdentifyMsmSendCallback;

import listeners.ResendClickListener;

import java.util.HashMap;

import network.RequestManager;

public class SmsOtpActivity
    extends ALBaseActivity
    implements SmsOtpContact.ISmsOtpView {
  /**
   * Set in createContentView and used by initData and verifyFail, so it must exist before either
   * runs.
   */
  public ActivityEnterOtpBinding binding;
  /**
   * Read from the "type" extra, defaulting to 0, and compared against SEND_OTP_TYPE values in
   * every dispatch method; a value matching none of them makes sendOtp and verifyOtp do nothing.
   */
  public int otpType;
  public String phone;
  public String countryCode;
  /**
   * Country code without "+" joined to the phone without spaces; it stays empty when initData
   * returns early.
   */
  public String fullPhoneNumber = "";
  /**
   * Filled by verifyOtp before any request is sent, so the success callbacks can put the same code
   * into their result intents.
   */
  public String otpCode;
  public HealthActionListener countDownTimer;
  /**
   * Set only by the CHANGE_NEW_PHONE branch of verifyOtp; verfitySuccess saves the new number to
   * UserStorage only when it is true.
   */
  public boolean phoneChanged;

  @Override
  public final void changeStatusBarColorState() {}

  @Override
  public final BasePresenter createPresenter() {
    return new SmsOtpPresenter();
  }

  /**
   * Returns 0; the view this screen shows is the binding root returned by createContentView.
   */
  @Override
public final int setContentView() {
  return 0;
}

@Override
public final View createContentView() {
  // Inflated here so that binding is set before initData wires its listeners.
  binding = ActivityEnterOtpBinding.inflate(getLayoutInflater());
  return binding.rootLayout;
}

  @Override
  public final void initView() {}

  @Override
  public final void initData() {
    otpType =
        getIntent()
            .getIntExtra(
                "type",
                0);
    phone = getIntent().getStringExtra("phone");
    countryCode = getIntent().getStringExtra("countryCode");
    String eid = getIntent().getStringExtra("eid");
    String uid = getIntent().getStringExtra("uid");
    IdentifyParam identifyParam =
        getIntent().getParcelableExtra("identifyParam");

    // With no country code or phone, none of the listeners, the tip text or the timer below is set
    // up, and fullPhoneNumber stays empty.
    if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phone)) {
      return;
    }
    // For example, countryCode "+44" and phone "12 345" give "4412345", the form sent to the
    // server in every phone-number field.
    fullPhoneNumber =
        countryCode.replace("+", "") + phone.replace(" ", "");

    // eid, uid and identifyParam are captured here so verifyOtp receives them on every change of
    // the input text.
    binding.smsCodeInput.setOnInputTextListener(
        text -> verifyOtp(this, eid, uid, identifyParam, text));

    // Show the phone number the OTP was sent to
    String enterOtp = getString(R.string.otp_was_sent_to_don_t_share_otp_with_anyone);
    // The number is wrapped for bidirectional display so it keeps its order inside right-to-left
    // text; the plain text stays contiguous inside the wrapper.
    String formattedText =
        String.format(enterOtp, BidiFormatter.getInstance().unicodeWrap(countryCode + " " + phone));
    SpannableStringBuilder spannableStringBuilder =
        new SpannableStringBuilder(formattedText);

    // Apply color to countryCode and phone number
    ForegroundColorSpan colorSpan =
        new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_text_1));
    // Finds the plain "countryCode phone" text inside the formatted string so only the number gets
    // the color span.
    int countryCodeStart = formattedText.indexOf(countryCode + " " + phone);
    int countryCodeEnd = countryCodeStart + (countryCode + " " + phone).length();
    spannableStringBuilder.setSpan(colorSpan, countryCodeStart, countryCodeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    binding.tipsText.setText(spannableStringBuilder);
    // Arguments are the timer view, 61 * 1000 = 61000 and 1000; the same object is restarted by
    // sendOtpSuccess and cancelled in onDestroyAL.
    countDownTimer = new HealthActionListener(binding.smsTimer, 61 * 1000L, 1000L);
    countDownTimer.start();
    // The resend listener gets the same eid, uid and identifyParam as the input listener, so both
    // sides of a flow use matching identifiers.
    binding.smsTimer.setOnClickListener(new ResendClickListener(this, eid, uid, identifyParam));
    binding.smsCodeInput.requestFocus();
  }

  /**
   * Builds a request for the current otpType; every branch shows a "send otp..." loading text
   * through its callback, which reports back to the presenter.
   */
  public static void sendOtp(
      SmsOtpActivity activity, String eid, String uid, IdentifyParam identifyParam) {
    SmsOtpPresenter presenter = (SmsOtpPresenter) activity.mPresenter;
    int otpType = activity.otpType;
    String phoneNumber = activity.fullPhoneNumber;
    HashMap map = new HashMap<>();
    // Only the map-based branches send this map; the family-member and identify branches pass
    // their own arguments to RequestManager helpers.
    map.put("phoneNumber", phoneNumber);
    if (otpType == SEND_OTP_TYPE.LOGIN.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      RequestManager.execute(
          new LoginSendCallback(presenter, presenterActivity, true, loadingText),
          RequestManager.getApiService().sendLoginOtp(map));
    } else if (otpType == SEND_OTP_TYPE.REGISTER.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      RequestManager.execute(
          new RegisterSendCallback(presenter, presenterActivity, true, loadingText),
          RequestManager.getApiService().sendRegisterOtp(map));
    } else if (otpType == SEND_OTP_TYPE.FORGET_PWD.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      RequestManager.execute(
          new ForgetPwdSendCallback(presenter, presenterActivity, true, loadingText),
          RequestManager.getApiService().sendForgetPwdOtp(map));
    } else if (otpType == SEND_OTP_TYPE.DELETE.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      RequestManager.execute(
          new DeleteSendCallback(presenter, presenterActivity, true, loadingText),
          RequestManager.getApiService().sendDeleteOtp(map));
    } else if (otpType == SEND_OTP_TYPE.CHANGE_PHONE.getType()
        || otpType == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      RequestManager.execute(
          new ChangePhoneSendCallback(presenter, presenterActivity, true, loadingText),
          RequestManager.getApiService().sendChangePhoneOtp(map));
    } else if (otpType == SEND_OTP_TYPE.ADD_FAMILY_MEMBER.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      RequestManager.sendFamilyMemberOtp(
          eid, uid, phoneNumber,
          new AddFamilyMemberSendCallback(presenter, presenterActivity, true, loadingText));
    } else if (otpType == SEND_OTP_TYPE.IDENTIFY_MSM.getType()) {
      ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
      String loadingText =
          presenter.requireActivity().getString(R.string.send_otp) + "...";
      // Uses the whole IdentifyParam rather than the phone number, so for this type the
      // fullPhoneNumber value is not sent.
      RequestManager.sendIdentifyOtp(
          identifyParam,
          new IdentifyMsmSendCallback(presenter, presenterActivity, true, loadingText));
    }
  }

  public static void verifyOtp(
      SmsOtpActivity activity,
      String eid,
      String uid,
      IdentifyParam identifyParam,
      CharSequence text
  ) {
    // Any length other than 6 is ignored, so partial input sends nothing; the input listener fires
    // on each change and only the sixth character triggers verification.
    if (text.length() == 6) {
      activity.otpCode = text.toString();
      SmsOtpPresenter presenter = (SmsOtpPresenter) activity.mPresenter;
      if (activity.otpType == SEND_OTP_TYPE.LOGIN.getType()) {
        String phoneNumber = activity.fullPhoneNumber;
        String code = activity.otpCode;
        // The "+" is stripped so the callback receives the country code in the same digits-only
        // form used in fullPhoneNumber.
        String countryCode = activity.countryCode.replace("+", "");
        HashMap map = new HashMap<>();
        // Login goes through the general login endpoint with type 2, an empty password and the
        // code, so the code stands in place of a password.
        map.put("type", 2);
        map.put("phoneNumber", phoneNumber);
        map.put("password", "");
        map.put("code", code);
        ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
        String loadingText =
            presenter.requireActivity().getString(R.string.verify) + "...";
        RequestManager.execute(
            new LoginVerifyCallback(
                presenter, presenterActivity, true, loadingText, phoneNumber, countryCode),
            RequestManager.getApiService().login(map));
      } else if (activity.otpType == SEND_OTP_TYPE.REGISTER.getType()) {
        String phoneNumber = activity.fullPhoneNumber;
        String code = activity.otpCode;
        String countryCode = activity.countryCode.replace("+", "");
        HashMap map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
        String loadingText =
            presenter.requireActivity().getString(R.string.verify) + "...";
        RequestManager.execute(
            new RegisterVerifyCallback(
                presenter, presenterActivity, true, loadingText, phoneNumber, countryCode),
            RequestManager.getApiService().verifyRegisterOtp(map));
      } else if (activity.otpType == SEND_OTP_TYPE.FORGET_PWD.getType()) {
        HashMap map = new HashMap<>();
        map.put("phoneNumber", activity.fullPhoneNumber);
        map.put("code", activity.otpCode);
        ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
        String loadingText =
            presenter.requireActivity().getString(R.string.verify) + "...";
        RequestManager.execute(
            new ForgetPwdVerifyCallback(presenter, presenterActivity, true, loadingText),
            RequestManager.getApiService().verifyForgetPwdOtp(map));
      } else if (activity.otpType == SEND_OTP_TYPE.CHANGE_PHONE.getType()) {
        presenter.verifyOtpForChangePhone(
            activity.otpType, activity.fullPhoneNumber, activity.otpCode);
      } else if (activity.otpType == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()) {
        // Set before the request so verfitySuccess, which runs later, knows to save the new
        // number.
        activity.phoneChanged = true;
        presenter.verifyOtpForChangePhone(
            activity.otpType, activity.fullPhoneNumber, activity.otpCode);
      } else if (activity.otpType == SEND_OTP_TYPE.ADD_FAMILY_MEMBER.getType()) {
        String phoneNumber = activity.fullPhoneNumber;
        String code = activity.otpCode;
        ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
        String loadingText =
            presenter.requireActivity().getString(R.string.send_otp) + "...";
        AddFamilyMemberVerifyCallback callback =
            new AddFamilyMemberVerifyCallback(presenter, presenterActivity, true, loadingText);
        HashMap map = new HashMap<>();
        map.put("eid", eid);
        map.put("uid", uid);
        map.put("phone", phoneNumber);
        map.put("code", code);
        RequestManager.execute(
            callback, RequestManager.getApiService().verifyAddFamilyMemberOtp(map));
      } else if (activity.otpType == SEND_OTP_TYPE.IDENTIFY_MSM.getType()) {
        String code = activity.otpCode;
        ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
        String loadingText =
            presenter.requireActivity().getString(R.string.send_otp) + "...";
        IdentifyMsmVerifyCallback callback =
            new IdentifyMsmVerifyCallback(presenter, presenterActivity, true, loadingText);
        HashMap map = new HashMap<>();
        // All identity fields come from identifyParam, not from the activity's phone fields; the
        // type number is sent as a string.
        map.put("eid", identifyParam.eid);
        map.put("uid", identifyParam.uid);
        map.put("phone", identifyParam.phone);
        map.put("passport", identifyParam.passport);
        map.put("nation", identifyParam.nation);
        map.put("type", "" + identifyParam.type);
        map.put("code", code);
        RequestManager.execute(callback, RequestManager.getApiService().verifyIdentifyOtp(map));
      } else if (activity.otpType == SEND_OTP_TYPE.DELETE.getType()) {
        HashMap map = new HashMap<>();
        map.put("phoneNumber", activity.fullPhoneNumber);
        map.put("code", activity.otpCode);
        ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
        String loadingText =
            presenter.requireActivity().getString(R.string.send_otp) + "...";
        RequestManager.execute(
            new DeleteVerifyCallback(presenter, presenterActivity, true, loadingText),
            RequestManager.getApiService().verifyDeleteOtp(map));
      }
    }
  }

  /**
   * Restarts the timer after a resend; the null check covers a call after onDestroyAL has cleared
   * it.
   */
  @Override
  public void sendOtpSuccess() {
    if (countDownTimer != null) {
      countDownTimer.start();
    }
  }

  @Override
  public void verfitySuccess(String name) {
    // For the first phone-change step the screen closes and opens the ForgetPwdActivity route with
    // type 6; finish only schedules closing, so navigating from this context still works after it.
    if (otpType == SEND_OTP_TYPE.CHANGE_PHONE.getType()) {
      finish();
      Bundle bundle = new Bundle();
      bundle.putInt(
          "type",
          6);
      new MNavigator.ActivtyBuilder(this)
          .setScreenPath("al://app/main/ForgetPwdActivity")
          .setBundle(bundle)
          .build()
          .go();
    } else if (otpType == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()) {
      Intent intent = new Intent();
      intent.putExtra("code", otpCode);
      setResult(Activity.RESULT_OK, intent);
      finish();
      // The number is saved digits-only: "12 345" with "+44" is stored as "12345" and "44".
      if (phoneChanged) {
        UserStorage.savePhoneNumber(
            phone.replace(" ", ""),
            countryCode.replace("+", ""));
      }
      // The event carries the phone as entered, spaces included, unlike the stored copy.
      LiveEventBus.get("EVENT_CHANGENEWPHONE_SUCCESS").post(phone);
    } else if (otpType == SEND_OTP_TYPE.ADD_FAMILY_MEMBER.getType()) {
      Intent intent = new Intent();
      intent.putExtra("code", otpCode);
      // Adds the name from the verify callback alongside the code, for the family-member caller
      // only.
      intent.putExtra("key_name", name);
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else if (otpType == SEND_OTP_TYPE.IDENTIFY_MSM.getType()) {
      Intent intent = new Intent();
      intent.putExtra("code", otpCode);
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      finish();
    }
  }

  @Override
  public void verifyFail() {
    // Clears the input so the user can type a new six-character code, which triggers verifyOtp
    // again.
    binding.smsCodeInput.clearText();
  }

  @Override
  public void loginSuccess() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void registerSuccess() {
    // Passes the verified full number and code on to SetPwdActivity, so that screen can complete
    // registration with the same code.
    finish();
    startActivity(
        new Intent(this, SetPwdActivity.class)
            .putExtra("phoneNumber", fullPhoneNumber)
            .putExtra("code", otpCode));
  }

  @Override
  public void forgetPwdVerifySuccess() {
    Intent intent = new Intent();
    intent.putExtra("code", otpCode);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
public final void onDestroyAL() {
  if (countDownTimer != null) {
    countDownTimer.cancel();
    countDownTimer = null;
  }
  super.onDestroyAL();
}
}
