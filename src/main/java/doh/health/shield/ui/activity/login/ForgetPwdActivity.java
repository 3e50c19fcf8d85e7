/*
 * Runs a screen that either sends a one-time code for a phone flow or collects a new password,
 * with the mode set by the integer "type" intent extra held in otpType. initData reads the extras,
 * shows the layout for that mode and wires every click, text and focus listener. The static
 * onResetPasswordConfirm and sendOtp read the bound inputs and subscribe a mode-specific observer,
 * built with the presenter, to a RequestManager API call. Results return through the
 * IForgetPwdView callbacks, which update the views or leave the screen. The EVENT_BACK_TO_LOGIN
 * bus observer is added in initData and removed in onDestroyAL, and the two result launchers are
 * registered in initView.
 */
package doh.health.shield.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.CountryCodePhoneBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.AddressInfoChangeListener;
import doh.health.shield.databinding.ActivityForgetPasswordBinding;
import doh.health.shield.mvp.login.contact.ForgetPwdContact;

import utils.DensityUtil;
import utils.LoginNavigator;

import locale.LayoutDirectionUtil;

import presenter.ChangePasswordObserver;
import presenter.ChangePhoneOtpObserver;
import presenter.DeleteOtpObserver;
import presenter.ForgetPwdOtpObserver;
import presenter.ForgetPwdPresenter;
import presenter.NewPhoneOtpObserver;
import presenter.ResetPasswordObserver;

import listeners.AppointmentItemListener;
import listeners.ForgetPwdClickListener;
import listeners.ForgetPwdFocusListener;
import listeners.HealthActionListener;
import listeners.HealthClickListener;
import listeners.HealthEventObserver;
import listeners.LauncherResultCallback;
import listeners.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import otp.OtpSender;

import permission.ThreadUtils;

import util.StringUtils;

import network.RequestManager;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends ALBaseActivity implements ForgetPwdContact.IForgetPwdView {

    /**
     * Default mode, and also what initData falls back to when the intent carries no "type" extra.
     */
    public static final int NO_TYPE = 0;

    /**
     * Assigned in createContentView, so every other member here assumes the content view has
     * already been created.
     */
    public ActivityForgetPasswordBinding binding;
    /**
     * Can change after startup: onClickActionBarArrow switches it from CHANGE_NEW_PHONE to
     * CHANGE_PHONE.
     */
    public int otpType = NO_TYPE;//Send OTP\Verify OTP的类型
    /**
     * Raw extras from the starting intent, kept as passed; the request paths read the live input
     * views instead.
     */
    public String phone;
    public String countryCode;
    public String verifyCode;
    /**
     * pwdCreated and pwdMatched are the two flags that must both be true before
     * refreshConfirmBtnStatus enables the confirm button.
     */
    public boolean pwdCreated;
    public boolean pwdMatched;

    /**
     * Non-null only after initData has subscribed it to EVENT_BACK_TO_LOGIN; onDestroyAL removes
     * the same instance.
     */
    public AddressInfoChangeListener backToLoginObserver;

    public ActivityResultLauncher<Intent> phoneLauncher;
    public ActivityResultLauncher<Intent> otpLauncher;
    /**
     * Built in initData from the extras, with defaults filled in where an extra is empty.
     */
    public CountryCodePhoneBean countryCodeBean;

    // 确认按钮：修改密码或重置密码
    public static void onResetPasswordConfirm(ForgetPwdActivity activity) {
        // Two paths: CHANGE_NEW_PASS needs the original, new and confirm passwords; any other mode
        // resets by phone number and the stored verify code instead.
        int otpType = activity.otpType;
        int type = SEND_OTP_TYPE.CHANGE_NEW_PASS.getType();
        String confirmPassword = "";
        if (otpType == type) {
            ForgetPwdPresenter presenter = (ForgetPwdPresenter) activity.mPresenter;
            String originalPassword;
            // A null Editable is treated as an empty string, so the empty checks below reject it
            // instead of throwing.
            if (activity.binding.originalPasswordInput.getText() == null) {
                originalPassword = "";
            } else {
                originalPassword = activity.binding.originalPasswordInput.getText().toString();
            }
            String newPassword;
            if (activity.binding.resetPasswordCreateInput.getText() == null) {
                newPassword = "";
            } else {
                newPassword = activity.binding.resetPasswordCreateInput.getText().toString();
            }
            if (activity.binding.resetPasswordConfirmInput.getText() != null) {
                confirmPassword = activity.binding.resetPasswordConfirmInput.getText().toString();
            }
            // All three fields must be non-empty and the new password must equal the confirmation
            // exactly; otherwise only the mismatch tip is shown and no request is sent.
            if (!TextUtils.isEmpty(originalPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword) && TextUtils.equals(newPassword, confirmPassword)) {
                ((ForgetPwdContact.IForgetPwdView) presenter.requireRootView()).showPasswordNotEqual(false);
                // The same map instance goes to the observer and to updatePassword; it is empty
                // when handed over here.
                HashMap map = new HashMap<>();
                RequestManager.subscribe(new ChangePasswordObserver(presenter, (ALBaseActivity) presenter.requireActivity(), false, "", newPassword, originalPassword, map),
                        RequestManager.api().updatePassword(map));
            } else {
                ((ForgetPwdContact.IForgetPwdView) presenter.requireRootView()).showPasswordNotEqual(true);
            }
        } else {
            ForgetPwdPresenter presenter = (ForgetPwdPresenter) activity.mPresenter;
            // Builds the digits-only number: country code "+44" and phone "7700 900 123" give
            // "447700900123".
            String phoneNumber = new StringBuilder().append(activity.binding.countryCodeText.getText().toString().replace("+", ""))
                    .append(activity.binding.phoneInput.getText() == null ? "" : activity.binding.phoneInput.getText().toString().replace(" ", ""))
                    .toString();
            String newPassword;
            if (activity.binding.resetPasswordCreateInput.getText() == null) {
                newPassword = "";
            } else {
                newPassword = activity.binding.resetPasswordCreateInput.getText().toString();
            }
            if (activity.binding.resetPasswordConfirmInput.getText() != null) {
                confirmPassword = activity.binding.resetPasswordConfirmInput.getText().toString();
            }
            // Uses whatever verifyCode holds at the moment of the click.
            String code = activity.verifyCode;
            // Unlike the change branch, no original password is needed, only a non-empty new
            // password equal to its confirmation.
            if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword) && TextUtils.equals(newPassword, confirmPassword)) {
                ((ForgetPwdContact.IForgetPwdView) presenter.requireRootView()).showPasswordNotEqual(false);
                HashMap map = new HashMap<>();
                RequestManager.subscribe(new ResetPasswordObserver(presenter, (ALBaseActivity) presenter.requireActivity(), false, "", newPassword, map, phoneNumber, code),
                        RequestManager.api().updatePassword(map));
            } else {
                ((ForgetPwdContact.IForgetPwdView) presenter.requireRootView()).showPasswordNotEqual(true);
            }
        }
        // Focus is cleared on all three password fields whether or not a request was sent.
        activity.binding.originalPasswordInput.clearFocus();
        activity.binding.resetPasswordCreateInput.clearFocus();
        activity.binding.resetPasswordConfirmInput.clearFocus();
    }

    // 按类型发送OTP
    public static void sendOtp(ForgetPwdActivity activity) {
        // Clears focus before reading the number, so the phone field loses focus as soon as the
        // request starts.
        activity.binding.phoneInput.clearFocus();
        ForgetPwdPresenter presenter = (ForgetPwdPresenter) activity.mPresenter;
        int otpType = activity.otpType;
        String phone;
        if (activity.binding.phoneInput.getText() == null) {
            phone = "";
        } else {
            phone = activity.binding.phoneInput.getText().toString();
        }
        // The country code text is read without a null check, unlike the phone field.
        String countryCode = activity.binding.countryCodeText.getText().toString();
        // All four branches send the same "phoneNumber" value (country code without "+", phone
        // without spaces) and a loading text of the send_otp string plus "..."; they differ only
        // in observer class and API call.
        if (otpType == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()) {
            HashMap map = new HashMap<>();
            map.put("phoneNumber", countryCode.replace("+", "") + phone.replace(" ", ""));
            ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
            StringBuilder builder = new StringBuilder();
            String loadingText = builder.append(presenter.requireActivity().getString(R.string.send_otp)).append("...").toString();
            RequestManager.subscribe(new NewPhoneOtpObserver(presenter, presenterActivity, true, loadingText, otpType), RequestManager.api().sendNewPhoneOtp(map));
        } else if (otpType == SEND_OTP_TYPE.CHANGE_PHONE.getType()) {
            HashMap map = new HashMap<>();
            map.put("phoneNumber", countryCode.replace("+", "") + phone.replace(" ", ""));
            ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
            StringBuilder builder = new StringBuilder();
            String loadingText = builder.append(presenter.requireActivity().getString(R.string.send_otp)).append("...").toString();
            RequestManager.subscribe(new ChangePhoneOtpObserver(presenter, presenterActivity, true, loadingText, otpType), RequestManager.api().sendChangePhoneOtp(map));
        } else if (otpType == SEND_OTP_TYPE.DELETE.getType()) {
            HashMap map = new HashMap<>();
            map.put("phoneNumber", countryCode.replace("+", "") + phone.replace(" ", ""));
            ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
            StringBuilder builder = new StringBuilder();
            String loadingText = builder.append(presenter.requireActivity().getString(R.string.send_otp)).append("...").toString();
            RequestManager.subscribe(new DeleteOtpObserver(presenter, presenterActivity, true, loadingText, otpType), RequestManager.api().sendDeleteOtp(map));
        } else {
            HashMap map = new HashMap<>();
            map.put("phoneNumber", countryCode.replace("+", "") + phone.replace(" ", ""));
            ALBaseActivity presenterActivity = (ALBaseActivity) presenter.requireActivity();
            StringBuilder builder = new StringBuilder();
            String loadingText = builder.append(presenter.requireActivity().getString(R.string.send_otp)).append("...").toString();
            RequestManager.subscribe(new ForgetPwdOtpObserver(presenter, presenterActivity, true, loadingText, otpType), RequestManager.api().sendForgetPwdOtp(map));
        }
    }

    /**
     * Both this method and presenterFrom return the presenter created by createPresenter.
     */
    public static BasePresenter presenterOf(ForgetPwdActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter presenterFrom(ForgetPwdActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public final View createContentView() {
        // Inflates the view binding and keeps it in the binding field before any other setup reads
        // it.
        binding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // A missing "type" extra yields 0, the NO_TYPE value.
        phone = intent.getStringExtra("phone");
        countryCode = intent.getStringExtra("countryCode");
        String region = intent.getStringExtra("region");
        otpType = intent.getIntExtra("type", 0);


        //设置各单独页面的View状态
        if (otpType == SEND_OTP_TYPE.CHANGE_PHONE.getType()) {
            binding.sendOtpLayout.setVisibility(View.VISIBLE);
            binding.resetPasswordLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.titleText.setText(getString(R.string.string_my_vertify_phone));
            binding.phoneInput.requestFocus();
        } else if (otpType == SEND_OTP_TYPE.DELETE.getType()) {
            binding.sendOtpLayout.setVisibility(View.VISIBLE);
            binding.resetPasswordLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.titleText.setText(getString(R.string.string_verify_phone));
            binding.phoneInput.requestFocus();
        } else if (otpType == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()) {
            binding.resetPasswordLayout.setVisibility(View.GONE);
            binding.sendOtpLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.string_my_vertify_new_phone));
            binding.subtitleText.setText(getString(R.string.string_my_vertify_new_phone_1));
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else if (otpType == SEND_OTP_TYPE.CHANGE_NEW_PASS.getType()) {
            // Only the change-password mode shows the original-password field and the link for a
            // forgotten original password.
            binding.resetPasswordLayout.setVisibility(View.VISIBLE);
            binding.actionBar.setTitle(getString(R.string.string_my_change_pass), 17);
            binding.sendOtpLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.originalPasswordLayout.setVisibility(View.VISIBLE);
            binding.forgetOriginalText.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(countryCode)) {
            binding.countryCodeText.setText(countryCode);
        }

        // Runs after the country code text may have been set above, so checkPhoneNumber sees the
        // code from the extras rather than the layout default.
        if (!TextUtils.isEmpty(phone)) {
            binding.phoneInput.setText(phone);
            ((ForgetPwdPresenter)mPresenter).checkPhoneNumber(phone.replace( " ", ""), binding.countryCodeText.getText().toString());
        }
        // Falls back to "971" and "ARE" when the matching extras are empty; the "+" and spaces are
        // stripped so the bean stores digits only.
        countryCodeBean = new CountryCodePhoneBean(
                TextUtils.isEmpty(countryCode) ? "971" : countryCode.replace("+", ""),
                TextUtils.isEmpty(phone) ? "" : phone.replace(" ", ""),
                TextUtils.isEmpty(region) ? "ARE" : region
        );

        // The hint depends on the country code text after the extras are applied.
        if(TextUtils.equals("+971", binding.countryCodeText.getText().toString()))
            binding.phoneInput.setHint(doh.health.shield.R.string._5x_xxx_xxxx);
        else binding.phoneInput.setHint(R.string.please_enter_your_phone);
        // Each ForgetPwdClickListener gets a distinct integer that selects which action it runs
        // for this activity.
        binding.countryCodeText.setOnClickListener(new ForgetPwdClickListener(this, 0));

        // The phone input is a custom view taking a maximum length of 16 and this list of spacing
        // positions.
        ArrayList<Integer> spaceIndexes = new ArrayList<>();
        spaceIndexes.add(2);
        spaceIndexes.add(6);
        spaceIndexes.add(11);
        spaceIndexes.add(16);
        binding.phoneInput.setMaxLengthAndSpacing(16, spaceIndexes);

        binding.phoneInput.addTextChangedListener(new HealthActionListener(this));
        binding.sendOtpButton.setOnClickListener(new ForgetPwdClickListener(this, 2));
        binding.deletePhoneButton.setOnClickListener(new ForgetPwdClickListener(this, 3));
        binding.resetPasswordEyeStatus.setOnClickListener(new ForgetPwdClickListener(this, 4));
        binding.originalPasswordEyeStatus.setOnClickListener(new ForgetPwdClickListener(this, 5));
        binding.resetDeletePassword.setOnClickListener(new ForgetPwdClickListener(this, 6));
        binding.forgetOriginalText.setOnClickListener(new ForgetPwdClickListener(this, 7));
        binding.deleteOriginalPasswordButton.setOnClickListener(new ForgetPwdClickListener(this, 8));
        // The RTL flag is read once here and handed to each password text listener.
        boolean isRtl = LayoutDirectionUtil.isRtl();
        binding.originalPasswordInput.addTextChangedListener(new HealthClickListener(this, isRtl));// 实时检查监听文字改变
        binding.originalPasswordEyeStatus.setImageResource(R.mipmap.ic_password_hide);

        binding.resetPasswordCreateInput.addTextChangedListener(new HealthEventObserver(this, isRtl));// 实时检查监听文字改变
        binding.resetPasswordEyeStatus.setImageResource(R.mipmap.ic_password_hide);
        binding.resetPasswordEyeStatus2.setOnClickListener(new ForgetPwdClickListener(this, 9));
        binding.resetDeletePassword2.setOnClickListener(new ForgetPwdClickListener(this, 10));
        binding.resetPasswordConfirmInput.addTextChangedListener(new AppointmentItemListener(this, isRtl));// 实时检查监听文字改变
        binding.resetPasswordEyeStatus2.setImageResource(R.mipmap.ic_password_hide);
        binding.resetPasswordConfirmButton.setOnClickListener(new ForgetPwdClickListener(this, 1));

        //焦点 切换
        binding.phoneInput.setOnFocusChangeListener(new ForgetPwdFocusListener(this, 0));
        binding.originalPasswordInput.setOnFocusChangeListener(new ForgetPwdFocusListener(this, 1));
        binding.resetPasswordCreateInput.setOnFocusChangeListener(new ForgetPwdFocusListener(this, 2));
        binding.resetPasswordConfirmInput.setOnFocusChangeListener(new ForgetPwdFocusListener(this, 3));

        // The null guard keeps the bus observer from being subscribed twice if initData runs again
        // on the same instance.
        if(this.backToLoginObserver == null) {

            // Bound to this activity's lifecycle through observe(this, ...), and explicitly
            // removed again in onDestroyAL.
            backToLoginObserver = new AddressInfoChangeListener(this, 6);
            LiveEventBus
                    .get("EVENT_BACK_TO_LOGIN")
                    .observe(this, backToLoginObserver);
        }

        // All three password fields start masked, in line with the "hide" eye icons set above.
        binding.resetPasswordCreateInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        binding.resetPasswordConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        binding.originalPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public final void initView() {
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this cannot be deferred to a click handler.
        phoneLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new LauncherResultCallback(this, 0));
        otpLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new LauncherResultCallback(this, 1));
    }

    @Override
    public final void onALResume() {
        super.onALResume();
        // Only the change-phone mode posts the delayed main-thread task, 300 ms after each resume.
        if (otpType == SEND_OTP_TYPE.CHANGE_PHONE.getType()) {
            SearchTextWatcher runnable = new SearchTextWatcher(this);

            ThreadUtils.SCHEDULER.runDelayed(
                    ThreadUtils.MAIN, 300L, false, runnable);
        }
    }

    @Override
    public final void onClickActionBarArrow() {
        // In the new-phone step the back arrow does not leave: it restores the change-phone layout
        // and mode, so a second press reaches the default handling.
        if(this.otpType == SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType()) {

            this.binding.sendOtpLayout.setVisibility(View.VISIBLE);
            this.binding.resetPasswordLayout.setVisibility(View.GONE);
            this.binding.subtitleText.setVisibility(View.GONE);
            this.binding.titleText.setText(getString(R.string.string_my_vertify_phone));
            this.binding.phoneInput.requestFocus();
            this.otpType = SEND_OTP_TYPE.CHANGE_PHONE.getType();
            return;
        }
        super.onClickActionBarArrow();

    }

    /**
     * Left empty, so this screen skips whatever status bar change the base class would apply.
     */
    @Override
    public final void changeStatusBarColorState() {

    }

    @Override
    public void refreshSendOtpUI(boolean z) {
        // The button is both unclickable and disabled when false, and loses its raised look:
        // elevation is 2 times the screen density when enabled, 0 otherwise.
        this.binding.sendOtpButton.setClickable(z);
        this.binding.sendOtpButton.setEnabled(z);
        this.binding.sendOtpButton.setElevation(z ? DensityUtil.getDensity() * 2.0F : 0f);
    }

    @Override
    public void callbackPwdCreatedResult(boolean z) {
        this.binding.resetPasswordTip2.setTextColor(ContextCompat.getColor(this, z ? R.color.color_text_4 : R.color.color_danger_500));
        this.binding.resetPasswordTip2Icon.setImageResource(z ? R.mipmap.ic_completed : R.mipmap.ic_wrong);
        this.pwdCreated = z;
        this.refreshConfirmBtnStatus(this.pwdCreated, this.pwdMatched);

    }

    @Override
    public void showPasswordNotEqual(boolean z) {
        // When true, shows the mismatch tip and swaps the confirmation field to its error
        // background; false reverses both.
        this.binding.resetPasswordTip3.setVisibility(z ? View.VISIBLE : View.GONE);
        EditText editText = this.binding.resetPasswordConfirmInput;
        int editViewStringId = z ? R.drawable.login_phone_ev_bg3 : R.drawable.login_phone_ev_bg2;


        editText.setBackgroundResource(editViewStringId);
    }

    @Override
    public void sendOtpSuccess(int n) {
        // Types other than the three phone flows all start verification as FORGET_PWD, whatever n
        // was.
        if (n != SEND_OTP_TYPE.CHANGE_PHONE.getType() && n != SEND_OTP_TYPE.CHANGE_NEW_PHONE.getType() && n != SEND_OTP_TYPE.DELETE.getType()) {
            String text = binding.phoneInput.getText() != null ? this.binding.phoneInput.getText().toString() : "";
            OtpSender.startVerify(SEND_OTP_TYPE.FORGET_PWD.getType(), text, binding.countryCodeText.getText().toString(), this, otpLauncher);
        } else {
            // finish only schedules the end of this activity, so the verification launch below
            // still runs from this instance.
            finish();

            String string = binding.phoneInput.getText() != null ? binding.phoneInput.getText().toString() : "";
            OtpSender.startVerify(n, string, binding.countryCodeText.getText().toString(), this, otpLauncher);
        }

    }

    @Override
    public void resetPwdSuccess() {
        // Hides any earlier original-password error before leaving the screen.
        if (otpType == SEND_OTP_TYPE.CHANGE_NEW_PASS.getType()) {
            binding.originalPasswordTip.setVisibility(View.GONE);

        }

        // Posts country code, phone text as typed and "true", joined by "-", for example "+44-7700
        // 900 123-true".
        LiveEventBus
                .get("EVENT_BACK_TO_LOGIN")
                .post(binding.countryCodeText.getText().toString() + "-" + (binding.phoneInput.getText() != null ? binding.phoneInput.getText().toString() : "") + "-true");

        finish();

        // The stored user is cleared before the login screen is started, so login begins without
        // the old session.
        UserStorage.clearUser();

        LoginNavigator.startLogin(this);
    }

    @Override
    public void resetPwdFail() {
        // Returns the screen to the send-code layout and clears the action bar title.
        this.binding.sendOtpLayout.setVisibility(View.VISIBLE);
        this.binding.resetPasswordLayout.setVisibility(View.GONE);
        this.binding.actionBar.setTitle("");

    }

    @Override
    public void resetPwdFail(String message) {
        // A null or empty message leaves the original-password tip unchanged.
        if (!StringUtils.isEmpty(message)) {
            binding.originalPasswordTip.setText(message);
            binding.originalPasswordTip.setVisibility(View.VISIBLE);
        }
    }

    public void refreshConfirmBtnStatus(boolean created, boolean matched) {
        // Both flags must be true; the same value drives clickable, enabled and the density-based
        // elevation.
        this.binding.resetPasswordConfirmButton.setClickable(created && matched);
        this.binding.resetPasswordConfirmButton.setEnabled(created && matched);
        this.binding.resetPasswordConfirmButton.setElevation(created && matched ?
                DensityUtil.getDensity() * 2.0F : 0f);
    }

    @Override
    public final int setContentView() {
        // The view comes from createContentView through the binding, so no layout resource id is
        // given here.
        return 0;
    }

    @Override
    public final void onDestroyAL() {
        super.onDestroyAL();

        // Pairs with the subscription in initData so the bus stops holding this activity's
        // observer.
        LiveEventBus.get("EVENT_BACK_TO_LOGIN").removeObserver(this.backToLoginObserver);
    }
}
