/*
 * Drives the login screen in two modes, held in loginType: 1 for password and 2 for OTP. initData
 * wires listeners and spans onto the binding, and the shared listener classes call back into the
 * public static helpers and fields. The presenter reports back through loginSuccess,
 * sendOtpSuccess and refreshLoginUI. Password login first requests a security key and hands the
 * password to LoginRequestCallback, while OTP login posts the number to sendOtp and then opens the
 * OTP screen through sendOtpLauncher. initView must run before initData, because it sets
 * fromSavedPhone and registers the launchers that the later steps use.
 */
package doh.health.shield.ui.activity.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.CountryCodePhoneBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.databinding.ActivityLoginBinding;
import doh.health.shield.mvp.login.contact.LoginContact;

import utils.ActivityStackManager;
import utils.AppContext;
import utils.DensityUtil;
import utils.KeyboardUtils;

import presenter.LoginPresenter;
import presenter.LoginRequestCallback;
import presenter.SendOtpRequestCallback;

import callback.LoginClickListener;
import callback.LoginCreateAccountSpan;
import callback.LoginFocusListener;
import callback.LoginLiveEventObserver;
import callback.LoginPasswordWatcher;
import callback.LoginPhoneWatcher;
import callback.LoginPrivacySpan;
import callback.LoginResultCallback;

import otp.OtpSender;

import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

import network.RequestManager;

public class LoginActivity extends ALBaseActivity implements LoginContact.ILoginView {
    public ActivityLoginBinding binding;//登陆ui
    public CountryCodePhoneBean countryCode;   //输入手机号的国家区号
    public boolean agreedToPrivacy;//是否同意隐私协议
    public int loginType = 2; //登陆方式 1是密码登陆 2是OTP登陆
    /**
     * Registered in initView; the integer given to LoginResultCallback is 0 for
     * countryPickerLauncher, 1 for passwordResultLauncher and 2 for sendOtpLauncher, and it
     * selects which result that callback handles.
     */
    public ActivityResultLauncher passwordResultLauncher=null;
    public ActivityResultLauncher countryPickerLauncher=null;
    public ActivityResultLauncher sendOtpLauncher=null;

    /**
     * Created once in initData with this activity as lifecycle owner; the null checks there stop a
     * second initData call from registering another observer.
     */
    public LoginLiveEventObserver backToLoginObserver;
    public LoginLiveEventObserver finishLoginObserver;
    /**
     * Read from the sphone extra in initView; when true, initData fills the phone field from the
     * number held in UserStorage.
     */
    public boolean fromSavedPhone=false;

    //底部栏：密码和和短信登录切换
    public static void changeLoginTypeUI(LoginActivity activity) {
        // Each call flips the current mode: from 2 it shows the password field and forgot-password
        // link and sets 1, from 1 it hides them and sets 2. The toggle label and button text are
        // swapped, then the presenter gets the phone without spaces and the label's new text.
        if (activity.loginType == 2) {
            //从短信切到密码
            activity.binding.passwordEditText.setVisibility(View.VISIBLE);
            activity.binding.forgetPasswordText.setVisibility(View.VISIBLE);
            activity.loginType = 1;
            activity.binding.loginTypeChangeText.setText(R.string.otp_login);
            activity.binding.loginButton.setText(R.string.login);
            // The eye and clear icons reappear only when the password field already holds text, so
            // an empty field shows neither.
            if (activity.binding.passwordEditText.getText() != null && !TextUtils.isEmpty(activity.binding.passwordEditText.getText())) {
                activity.binding.passwordEyeImage.setVisibility(View.VISIBLE);
                activity.binding.deletePasswordImage.setVisibility(View.VISIBLE);
            }

            ((LoginPresenter) activity.mPresenter).onPasswordLoginSelected(activity.binding.phoneEditText.getText() == null ? "" : activity.binding.phoneEditText.getText().toString().replace(" ", ""),
                    activity.binding.loginTypeChangeText.getText().toString(),
                    activity.binding.passwordEditText.getText() == null ? "" : activity.binding.passwordEditText.getText().toString());
        } else {
            //从密码切换到短信
            activity.binding.passwordEditText.setVisibility(View.GONE);
            activity.binding.forgetPasswordText.setVisibility(View.GONE);
            activity.loginType = 2;
            activity.binding.loginTypeChangeText.setText(R.string.password_login);
            activity.binding.loginButton.setText(R.string.send_otp);
            // On leaving password mode both password icons are hidden whatever the field holds, so
            // no stray icons show in OTP mode.
            activity.binding.passwordEyeImage.setVisibility(View.GONE);
            activity.binding.deletePasswordImage.setVisibility(View.GONE);

            ((LoginPresenter) activity.mPresenter).onOtpLoginSelected(activity.binding.phoneEditText.getText()==null?"": activity.binding.phoneEditText.getText().toString().replace(" ", ""),
                    activity.binding.loginTypeChangeText.getText().toString());
        }
    }

    //供监听类获取 presenter
    public static BasePresenter presenterOfActivity(LoginActivity activity) {
        // This and the four accessors below all return the same mPresenter, so the listener
        // classes can reach it through any of them.
        return activity.mPresenter;
    }

    public static BasePresenter getActivityPresenter(LoginActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter currentPresenter(LoginActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter presenterFor(LoginActivity activity) {
        return activity.mPresenter;
    }

    public static BasePresenter presenterOf(LoginActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public final int getStatusBarColorRes() {
        return R.color.color_C7ECEC;
    }
    @Override
    public final void changeStatusBarColorState() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final View createContentView() {
        // The binding is created here and kept in a field; initData and every later method read
        // views through it, so this must run first.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final int setContentView() {
        return doh.health.shield.R.layout.activity_login;
    }

    @Override
    public final void initData() {
        // Default country bean with an empty phone, set before the code label text is used to pick
        // the hint.
        countryCode = new CountryCodePhoneBean("971", "", "ARE");
        updateCountryHint(binding.countryCodeText.getText().toString());
        // Applies the starting mode, 2 unless changed, so the password field begins hidden.
        changeLoginType(loginType);
        String phone = UserStorage.getPhone();
        String code = UserStorage.getCountryCode();
        if (fromSavedPhone) {//是否需要带出保存的手机号和 国家区号
            if (!StringUtils.isEmpty(phone)) {
                // When the saved number starts with the saved code the code is cut off, e.g. code
                // 971 and phone 97112345 give 12345; otherwise the whole saved number is shown.
                if (phone.startsWith(code)) {
                    binding.phoneEditText.setText(phone.substring(code.length(), phone.length()));
                } else {
                    binding.phoneEditText.setText(phone);
                }
            }
        }
        //点击国家区号
        binding.countryCodeText.setOnClickListener(new LoginClickListener(this, 0));
        // Each listener instance gets an integer that selects which action the shared
        // LoginClickListener runs; this method uses 0 through 9, each once.
        binding.loginTypeChangeText.setOnClickListener(new LoginClickListener(this, 1));//切换登录输入框样式
        // The list and the maximum of 16 go to the custom phone field; the register screen passes
        // the same values, so both fields format numbers alike.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2);
        list.add(6);
        list.add(11);
        list.add(16);
        //手机号输入框设置最大值的方法
        binding.phoneEditText.setMaxLengthAndSpacing(16, list);
        binding.phoneEditText.addTextChangedListener(new LoginPhoneWatcher(this));
        binding.deletePhoneImage.setOnClickListener(new LoginClickListener(this,2));//清除手机号输入框原有输入
        binding.passwordEyeImage.setOnClickListener(new LoginClickListener(this,3));//切换眼睛切换密码显示
        binding.deletePasswordImage.setOnClickListener(new LoginClickListener(this,4));
        binding.passwordEditText.addTextChangedListener(new LoginPasswordWatcher(this));
        binding.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());//输入框开始是不可视化
        binding.passwordEyeImage.setImageResource(R.mipmap.ic_password_hide);
        binding.loginButton.setOnClickListener(new LoginClickListener(this, 5));//登录按钮
        binding.forgetPasswordText.setOnClickListener(new LoginClickListener(this,6));//点击修改密码的按钮
        //条款同意字段
        String targetValue = getString(R.string.agree_to_the_privacy_policy);
        SpannableStringBuilder spb = new SpannableStringBuilder(targetValue);
        LoginPrivacySpan privacySpan = new LoginPrivacySpan(this);
        // Start and end both take the first index of the privacy phrase, and the span end adds the
        // phrase length, e.g. index 10 and length 14 cover characters 10 to 23. The phrase must
        // occur in the sentence, since indexOf returns -1 otherwise and setSpan rejects a negative
        // start.
        int start = targetValue.indexOf(getString(R.string.privacy_policy));
        int end = targetValue.indexOf(getString(R.string.privacy_policy));
        spb.setSpan(privacySpan, start, end + getString(R.string.privacy_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.agreePrivacyText.setText(spb);
        // LinkMovementMethod lets the clickable span receive taps; the text view also keeps its
        // own click listener, number 8.
        binding.agreePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreePrivacyText.setOnClickListener(new LoginClickListener(this, 8));
        binding.agreePrivacyLayout.setOnClickListener(new LoginClickListener(this, 9));
        //新用户创建账号的按钮
        String newAccount = getString(R.string.new_to_alhosn_create_new_account);
        SpannableStringBuilder spb2 = new SpannableStringBuilder(newAccount);
        LoginCreateAccountSpan createAccountSpan = new LoginCreateAccountSpan(this);
        // Same span pattern as the privacy text, applied to the first occurrence of the
        // create-account phrase.
        int start1 = newAccount.indexOf(getString(R.string.create_new_account));
        int end1 = newAccount.indexOf(getString(R.string.create_new_account));
        spb2.setSpan(createAccountSpan, start1, end1 + getString(R.string.create_new_account).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.newAccountTipText.setText(spb2);
        binding.newAccountTipText.setMovementMethod(LinkMovementMethod.getInstance());
        //统一Pass登入按钮
        binding.unifiedPassLoginLayout.setOnClickListener(new LoginClickListener(this, 7));

        //监听返回登录页事件
        if (backToLoginObserver == null) {
            // Observer 0 reacts to EVENT_BACK_TO_LOGIN; observing with this activity as owner ties
            // delivery to its lifecycle.
            backToLoginObserver = new LoginLiveEventObserver(this,0);
            LiveEventBus.get("EVENT_BACK_TO_LOGIN").observe(LoginActivity.this, backToLoginObserver);
        }
        //监听关闭登录页事件
        if (finishLoginObserver == null) {
            // Observer 1 reacts to EVENT_FINISH_LOGIN_PAGE, which SetPwdActivity posts on its
            // success path.
            finishLoginObserver = new LoginLiveEventObserver(this,1);
            LiveEventBus.get("EVENT_FINISH_LOGIN_PAGE").observe(LoginActivity.this, finishLoginObserver);
        }
        //手机号输入框焦点监听
        binding.phoneEditText.setOnFocusChangeListener(new LoginFocusListener(this, 0));
        //密码输入框焦点监听
        binding.passwordEditText.setOnFocusChangeListener(new LoginFocusListener(this,1));
    }
    @Override
    public final void onDestroyAL() {
        // Detaches the back-to-login observer before the base class teardown runs.
        LiveEventBus.get("EVENT_BACK_TO_LOGIN").removeObserver(backToLoginObserver);
        super.onDestroyAL();
    }


    public final void updateCountryHint(String countryCode) {
        // Left-to-right direction keeps digits in order in right-to-left locales. The hint depends
        // on an exact match of the label text with +971, so any other code gets the generic
        // prompt.
        binding.phoneEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        if (TextUtils.equals("+971", countryCode)) {
            binding.phoneEditText.setHint(doh.health.shield.R.string._5x_xxx_xxxx);
        } else {
            binding.phoneEditText.setHint(R.string.please_enter_your_phone);
        }
    }
    @Override
    public final boolean onFinish() {
        // Hides the soft keyboard before the base finish logic runs.
        KeyboardUtils.hideSoftInput(this);
        return super.onFinish();
    }

    @Override
    public final void initView() {
        // Must run before initData reads fromSavedPhone, or the saved number would never be filled
        // in.
        fromSavedPhone = getIntent().getBooleanExtra("sphone",false);//是否需要根据保存的手机号
        // All three launchers are registered during setup, since registerForActivityResult must be
        // called before the activity is started.
        countryPickerLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new LoginResultCallback(this,0));
        passwordResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new LoginResultCallback(this,1));
        sendOtpLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new LoginResultCallback(this,2));

    }

    @Override
    public void loginSuccess() {
        // The presenter's success callback hands over to the shared navigation below.
        navigateAfterLogin();
    }

    public final void navigateAfterLogin() {
        // Posted before either branch so screens observing EVENT_LOGIN_SUCCESS learn of the login
        // whichever path runs.
        LiveEventBus.get("EVENT_LOGIN_SUCCESS").post(true);// 全局的广播
        // The restart flag is cleared first so the next login takes the normal path; then the
        // whole stack is cleared and the main activity is started fresh.
        if (AppContext.restartRequired){
            AppContext.restartRequired=false;
            ActivityStackManager.getInstance().clearAll();
            Intent intent = new Intent(LoginActivity.this, BaseModuleApiImpl.getInstance().getActivity("al://app/main/MainActivity"));
            startActivity(intent);
        }else {
            // Otherwise the stack top is replaced with the main activity; any exception, such as
            // lastElement on an empty stack, is caught so finish still runs.
            try {
                ActivityStackManager.getInstance().replaceTop(BaseModuleApiImpl.getInstance().getActivity("al://app/main/MainActivity"),
                        ((AppCompatActivity) ActivityStackManager.getInstance().activities.lastElement()).getClass());
            }catch (Exception e){
            }
        }
        // Closes the login screen in both branches.
        finish();
    }

    //登录按钮：密码登录或发送OTP
    public final void onLoginClick() {
        // Password mode needs both fields to return non-null text.
        if (loginType == 1) {
            if (binding.phoneEditText.getText() == null || binding.passwordEditText.getText() == null) {
                return;
            }
            LoginPresenter presenter = (LoginPresenter) mPresenter;
            int type = loginType;
            // The full number joins the code without + and the phone without spaces, e.g. +971 and
            // 12 345 give 97112345; the code is also passed alone without +.
            String phoneNumber = binding.countryCodeText.getText().toString().replace("+", "") + binding.phoneEditText.getText().toString().replace(" ", "");
            String password = binding.passwordEditText.getText().toString();
            String code = binding.countryCodeText.getText().toString().replace("+", "");
            HashMap map = new HashMap<>();
            ALBaseActivity activity = (ALBaseActivity) presenter.requireActivity();
            // A security key is requested first with an empty map; LoginRequestCallback receives
            // that response together with the password, type, full number and code.
            RequestManager.execute(new LoginRequestCallback(presenter, activity, false, "", password, map, type, phoneNumber, "", code),
                    RequestManager.getApiService().getSecurityKey(map));
        } else if (loginType == 2) {
            // OTP mode needs only the phone field.
            if (binding.phoneEditText.getText() == null) {
                return;
            }
            LoginPresenter presenter = (LoginPresenter) mPresenter;
            String code = binding.countryCodeText.getText().toString();
            String phone = binding.phoneEditText.getText().toString();
            String phoneNumber = code.replace("+", "") + phone.replace(" ", "");
            HashMap map = new HashMap<>();
            // Only the combined number is sent, under the phoneNumber key.
            map.put("phoneNumber", phoneNumber);
            ALBaseActivity activity = (ALBaseActivity) presenter.requireActivity();
            StringBuilder builder = new StringBuilder();
            // The loading text is the send_otp string followed by three dots.
            String loadingText = builder.append(presenter.requireActivity().getString(R.string.send_otp)).append("...").toString();
            RequestManager.execute(new SendOtpRequestCallback(presenter, activity, true, loadingText),
                    RequestManager.getApiService().sendOtp(map));
        }
    }

    @Override
    public void sendOtpSuccess() {
        // The OTP screen gets the raw phone text with its spaces and the code with its +. Its
        // result returns through sendOtpLauncher to LoginResultCallback with index 2.
        if (binding.phoneEditText.getText()==null){
            return;
        }
        OtpSender.sendOtp(SEND_OTP_TYPE.LOGIN.getType(),binding.phoneEditText.getText().toString(),binding.countryCodeText.getText().toString(),this,sendOtpLauncher);
    }

    @Override
    public void refreshLoginUI(boolean phoneValid, boolean pwdValid) {
        // In OTP mode only the phone must be valid; in password mode both must be. Elevation is 2
        // dp in pixels, e.g. density 3 gives 6, and any other loginType leaves the button as it
        // was.
        if (loginType == 2) {
            //登陆方式为OTP时
            binding.loginButton.setEnabled(phoneValid);
            binding.loginButton.setClickable(phoneValid);
            binding.loginButton.setElevation(phoneValid ? 2 * DensityUtil.getDensity() : 0);
        } else if (loginType == 1) {
            //登陆页面为密码登陆时
            binding.loginButton.setEnabled(phoneValid && pwdValid);
            binding.loginButton.setClickable(phoneValid && pwdValid);
            binding.loginButton.setElevation(phoneValid && pwdValid ? 2 * DensityUtil.getDensity() : 0);
        }
    }

    public void refreshPrivatePolicyUI(boolean agreePrivatePolicy) {
        // Stores the agreement flag and swaps the checkbox image to match.
        this.agreedToPrivacy = agreePrivatePolicy;
        binding.agreePrivacyLayout.setImageDrawable(ContextCompat.getDrawable(this, agreePrivatePolicy ? R.mipmap.ic_agree : R.mipmap.ic_un_agree));
    }

    public void changeLoginType(int showPwd) {
        // 1 密码登录，2 OTP登录
        loginType = showPwd;
        if (loginType == 1) {
            binding.passwordEditText.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            binding.passwordEditText.setVisibility(View.GONE);
        }
    }

}
