/*
 * Lets a user set a password for the number and code passed as intent extras, which initData
 * captures once. Confirming requests a security key and hands the new password, number and code to
 * SetPwdRequestCallback. The presenter reports input validity through refreshConfirmStatus and
 * success through setPwdSuccess. Back press runs the same success path, which broadcasts login
 * success, closes the login page and moves to the main activity.
 */
package doh.health.shield.ui.activity.login;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.databinding.ActivitySetPasswordBinding;
import doh.health.shield.mvp.login.contact.SetPwdContact;

import utils.ActivityStackManager;
import utils.AppContext;
import utils.DensityUtil;

import presenter.SetPwdPresenter;
import presenter.SetPwdRequestCallback;

import callback.SetPwdClickListener;
import callback.SetPwdTextWatcher;

import java.util.HashMap;

import network.RequestManager;

public class SetPwdActivity extends ALBaseActivity implements SetPwdContact.ISetPwdView {
    public ActivitySetPasswordBinding binding;

    //提交新密码
    public static void submitNewPassword(SetPwdActivity activity, String phoneNumberWithCountry, String authCode) {
        SetPwdPresenter presenter = (SetPwdPresenter) activity.mPresenter;
        // A null Editable is sent as an empty password.
        String password = activity.binding.passwordEditText.getText() == null ? "" : activity.binding.passwordEditText.getText().toString();
        HashMap map = new HashMap<>();
        // The security key request goes first with an empty map, and SetPwdRequestCallback gets
        // its response with the password, number and code; focus is cleared afterwards, which
        // hides the clear icon.
        RequestManager.execute(new SetPwdRequestCallback(presenter, (ALBaseActivity) presenter.requireActivity(), false, "", password, map, phoneNumberWithCountry, authCode),
                RequestManager.getApiService().getSecurityKey(map));
        activity.binding.passwordEditText.clearFocus();
    }

    //供监听类获取 presenter
    public static BasePresenter getActivityPresenter(SetPwdActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SetPwdPresenter();
    }

    @Override
    public final View createContentView() {
        binding = ActivitySetPasswordBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public final int setContentView() {
        return 0;
    }


    @Override
    public final void changeStatusBarColorState() {

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // Both extras are read once here and captured by the confirm lambda.
        String phoneNumberWithCountry = intent.getStringExtra("phoneNumber");
        String authCode = intent.getStringExtra("code");
        // SetPwdClickListener takes 0 for the eye, 1 for clearing and 2 for skip.
        binding.passwordEyeImage.setOnClickListener(new SetPwdClickListener(this, 0));
        binding.deletePasswordImage.setOnClickListener(new SetPwdClickListener(this, 1));
        binding.passwordEditText.addTextChangedListener(new SetPwdTextWatcher(this));
        // The password starts masked, with the matching hidden-eye icon.
        binding.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.passwordEyeImage.setImageResource(R.mipmap.ic_password_hide);
        //确定
        binding.confirmButton.setOnClickListener(v -> submitNewPassword(this, phoneNumberWithCountry, authCode));
        //skip
        binding.skipText.setOnClickListener(new SetPwdClickListener(this, 2));

        binding.passwordEditText.setOnFocusChangeListener((v, hasFocus) -> binding.deletePasswordImage.setVisibility(hasFocus && binding.passwordEditText.length() > 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    public final void initView() {
    }

    @Override
    public void onBackPressed() {
        // Back is treated as a finished setup: the success broadcasts and navigation run before
        // the default back handling.
        setPwdSuccess();
        super.onBackPressed();
    }

    @Override
    public void setPwdSuccess() {
        // EVENT_FINISH_LOGIN_PAGE reaches the login screen's finish observer; EVENT_LOGIN_SUCCESS
        // reaches any other observers of login.
        LiveEventBus.get("EVENT_LOGIN_SUCCESS").post(true);
        LiveEventBus.get("EVENT_FINISH_LOGIN_PAGE").post(true);
        // Same restart logic as login. Without the flag, the top is replaced only when the stack
        // holds an activity, so lastElement is never called on an empty stack.
        if (AppContext.restartRequired) {
            AppContext.restartRequired = false;
            ActivityStackManager.getInstance().clearAll();
            Intent intent = new Intent(SetPwdActivity.this, BaseModuleApiImpl.getInstance().getActivity("al://app/main/MainActivity"));
            startActivity(intent);
        } else if (!ActivityStackManager.getInstance().activities.isEmpty()) {
            ActivityStackManager.getInstance().replaceTop(BaseModuleApiImpl.getInstance().getActivity("al://app/main/MainActivity"),
                    ((AppCompatActivity) ActivityStackManager.getInstance().activities.lastElement()).getClass());
        }
        finish();
    }

    @Override
    public void refreshConfirmStatus(boolean isValid) {
        binding.confirmButton.setClickable(isValid);
        binding.confirmButton.setEnabled(isValid);
        binding.confirmButton.setElevation(isValid ? 2 * DensityUtil.getDensity() : 0);
        // The tip text and icon take the completed style when valid and the warning style
        // otherwise.
        binding.passwordTip2Text.setTextColor(ContextCompat.getColor(this, isValid ? R.color.color_text_4 : R.color.color_danger_500));
        binding.passwordTip2Image.setImageResource(isValid ? R.mipmap.ic_completed : R.mipmap.ic_wrong);
    }
}
