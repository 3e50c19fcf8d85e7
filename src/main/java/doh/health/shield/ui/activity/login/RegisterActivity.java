/*
 * Collects a phone number for a new account and sends an OTP to it only after the privacy policy
 * is agreed. initData fills the number and country code from intent extras and wires the shared
 * listener classes and the policy span. The presenter reports phone validity through
 * refreshSendOtpUI and success through sendOtpSuccess. Submitting without agreement shows a dialog
 * whose agree button sets privacyAgreed and sends the OTP; with agreement the OTP is sent at once.
 * On success this screen closes and the OTP screen opens without a result launcher.
 */
package doh.health.shield.ui.activity.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.CountryCodePhoneBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.dialog.CloseDialogListener;
import doh.health.shield.databinding.ActivityRegisterBinding;
import doh.health.shield.mvp.login.contact.RegisterContact;

import utils.DensityUtil;

import presenter.RegisterPresenter;

import callback.RegisterActionListener;
import callback.RegisterAgreementSpan;
import callback.RegisterClickListener;
import callback.RegisterPhoneWatcher;
import callback.RegisterPrivacySpan;

import otp.OtpSender;

import java.util.ArrayList;

public class RegisterActivity extends ALBaseActivity implements RegisterContact.IRegisterView {
    public ActivityRegisterBinding binding;
    /**
     * Set to true in onPrivacyAgreed; while false, onSubmitClicked shows the policy dialog instead
     * of sending.
     */
    public boolean privacyAgreed;
    public CountryCodePhoneBean countryCode;
    /**
     * Registered in initView with a RegisterActionListener as its result callback.
     */
    public ActivityResultLauncher privacyResultLauncher=null;

    public static void onSubmitClicked(RegisterActivity activity) {
        // Clearing focus first also hides the clear icon through the focus listener set in
        // initData.
        activity.binding.phoneEditText.clearFocus();
        if (!activity.privacyAgreed) {
            SpannableStringBuilder spb;
            //注册页面弹起隐私协议框
            final ALCommonDialog[] privacyAgreedDialog = {new ALCommonDialog(activity, R.style.alCommonDialog)};
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_policy, null);
            privacyAgreedDialog[0].setContentView(dialogView);
            privacyAgreedDialog[0].setGravity(Gravity.CENTER);
            AppCompatTextView tvDisAgree = (AppCompatTextView) dialogView.findViewById(R.id.tv_disagree);
            AppCompatTextView tvAgree = (AppCompatTextView) dialogView.findViewById(R.id.tv_agree);
            //隐私协议
            AppCompatTextView tv_desc = (AppCompatTextView) dialogView.findViewById(R.id.tv_desc);
            String targetValue = activity.getString(R.string.string_agree_privacy_policy);
            spb = new SpannableStringBuilder(targetValue);
            RegisterPrivacySpan privacySpan = new RegisterPrivacySpan(activity);
            // The span covers the first occurrence of the privacy_policy2 phrase, from its index
            // to index plus length; the phrase must appear in the sentence, or indexOf yields -1.
            int start = targetValue.indexOf(activity.getString(R.string.privacy_policy2));
            int end = targetValue.indexOf(activity.getString(R.string.privacy_policy2));
            spb.setSpan(privacySpan, start, end + activity.getString(R.string.privacy_policy2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_desc.setText(spb);
            tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
            // The disagree button closes the dialog through CloseDialogListener and leaves
            // privacyAgreed false.
            tvDisAgree.setOnClickListener(new CloseDialogListener(privacyAgreedDialog[0], 14));

            tvAgree.setOnClickListener(v -> onPrivacyAgreed(activity, privacyAgreedDialog[0]));
            privacyAgreedDialog[0].show();
        } else {
            ((RegisterPresenter) activity.mPresenter).sendOtp(activity.binding.phoneEditText.getText() == null ? "" : activity.binding.phoneEditText.getText().toString(), activity.binding.countryCodeText.getText().toString());
        }
    }

    //同意隐私协议后发送验证码
    public static void onPrivacyAgreed(RegisterActivity activity, ALCommonDialog dialog) {
        // The flag and checkbox icon change even when the phone text is null; the OTP request and
        // the dialog dismissal happen only when it is not.
        activity.privacyAgreed = true;
        activity.binding.agreePrivacyText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(activity, R.mipmap.ic_agree), null, null, null);
        if (activity.binding.phoneEditText.getText() != null) {
            ((RegisterPresenter) activity.mPresenter).sendOtp(activity.binding.phoneEditText.getText().toString(),
                    activity.binding.countryCodeText.getText().toString());
            dialog.dismiss();
        }
    }

    //供监听类获取 presenter
    public static BasePresenter currentRegisterPresenter(RegisterActivity activity) {
        // These three accessors return the same mPresenter for the listener classes.
        return activity.mPresenter;
    }

    public static BasePresenter getRegisterPresenter(RegisterActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter registerPresenterOf(RegisterActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public final View createContentView() {
        // The binding is created here and read by every later method.
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final int setContentView() {
        return 0;
    }

    @Override
    public final int getStatusBarColorRes() {
        return R.color.color_C7ECEC;
    }

    @Override
    public final void changeStatusBarColorState() {

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // Any of the three extras may be absent; each falls back on its own below.
        String phoneNumber = intent.getStringExtra("phone");
        String countryCodeStr = intent.getStringExtra("countryCode");
        String region = intent.getStringExtra("region");
        if (!TextUtils.isEmpty(countryCodeStr)) {
            // The code label is set before validation, so checkPhoneNumber uses the code that was
            // passed in.
            binding.countryCodeText.setText(countryCodeStr);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.phoneEditText.setText(phoneNumber);
            ((RegisterPresenter) mPresenter).checkPhoneNumber(phoneNumber, binding.countryCodeText.getText().toString());
        }
        // The bean keeps the code without +, defaulting to 971, the phone without spaces, and the
        // region, defaulting to ARE; e.g. +1 and 12 345 give 1 and 12345.
        countryCode = new CountryCodePhoneBean(TextUtils.isEmpty(countryCodeStr) ? "971" : countryCodeStr.replace("+", ""),
                TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber.replace(" ", ""),
                TextUtils.isEmpty(region) ? "ARE" : region);

        //更新输入手机号时 国家号的提示
        if (TextUtils.equals("+971", binding.countryCodeText.getText().toString())) {
            // Same hint rule as the login screen: the exact text +971 gets the pattern hint, any
            // other code gets the generic prompt.
            binding.phoneEditText.setHint(doh.health.shield.R.string._5x_xxx_xxxx);
        } else {
            binding.phoneEditText.setHint(R.string.please_enter_your_phone);
        }

        //选择国家区号
        binding.countryCodeText.setOnClickListener(new RegisterClickListener(this, 0));
        // Same spacing positions and maximum as the login phone field.
        ArrayList<Integer> spaceList = new ArrayList<>();
        spaceList.add(2);
        spaceList.add(6);
        spaceList.add(11);
        spaceList.add(16);
        binding.phoneEditText.setMaxLengthAndSpacing(16, spaceList);
        binding.phoneEditText.addTextChangedListener(new RegisterPhoneWatcher(this));
        // RegisterClickListener takes 0 for the code label, 1 for sending, 2 for clearing and 3
        // for the policy text.
        binding.sendOptButton.setOnClickListener(new RegisterClickListener(this, 1));//点击 发送验证码的按钮
        binding.deletePhoneImage.setOnClickListener(new RegisterClickListener(this, 2));

        // 隐私协议同意
        String targetValue = getString(R.string.agree_to_the_privacy_policy);
        SpannableStringBuilder spb = new SpannableStringBuilder(targetValue);
        // The span covers the first occurrence of the privacy_policy phrase, and
        // LinkMovementMethod lets it receive taps.
        RegisterAgreementSpan privacySpan = new RegisterAgreementSpan(this);
        int start = targetValue.indexOf(getString(R.string.privacy_policy));
        int end = targetValue.indexOf(getString(R.string.privacy_policy));
        spb.setSpan(privacySpan, start, end + getString(R.string.privacy_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.agreePrivacyText.setText(spb);
        binding.agreePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        //点击隐私协议文字
        binding.agreePrivacyText.setOnClickListener(new RegisterClickListener(this, 3));
        // The same listener class also serves as the privacy result callback registered in
        // initView.
        binding.actionBar.setOnActionViewClickListener(new RegisterActionListener(this));

        //手机号输入框焦点监听
        binding.phoneEditText.setOnFocusChangeListener((v, hasFocus) -> binding.deletePhoneImage.setVisibility(hasFocus && binding.phoneEditText.length() > 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    public final void initView() {
        // registerForActivityResult must be called during setup, before the activity is started.
        privacyResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RegisterActionListener(this));
    }

    @Override
    public void refreshSendOtpUI(boolean phoneValid) {
        // The button is enabled, clickable and raised by 2 dp in pixels only while the presenter
        // reports a valid phone.
        binding.sendOptButton.setClickable(phoneValid);
        binding.sendOptButton.setEnabled(phoneValid);
        binding.sendOptButton.setElevation(phoneValid ? 2 * DensityUtil.getDensity() : 0);
    }

    @Override
    public void sendOtpSuccess() {
        if (binding.phoneEditText.getText()==null){
            return;
        }
        // The screen finishes before it opens the OTP screen. The raw phone text with spaces and
        // the code with + are passed, and with a null launcher no result returns here.
        finish();
        OtpSender.sendOtp(SEND_OTP_TYPE.REGISTER.getType(),binding.phoneEditText.getText().toString(),binding.countryCodeText.getText().toString(),this,null);
    }
}
