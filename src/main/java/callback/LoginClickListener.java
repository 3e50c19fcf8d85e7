/*
 * Turns a click on the login screen into one action, picked by the index fixed when the listener
 * is built, so each view gets its own instance. It reads and writes the activity's binding,
 * country code, privacy flag and result launchers directly, so those must be set before any click
 * arrives. The country, forgotten-password and UAE PASS screens are started through launchers
 * whose results go back to the activity. The other actions change the fields in place.
 */
package callback;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.LoginActivity;
import utils.ToastUtils;

/**
 * The login screen's clicks, by index: 0 calling code, 1 login mode, 2 clear phone, 3 show or hide
 * the password, 4 clear password, 5 login (only once the privacy policy is agreed to), 6 forgotten
 * password, 7 UAE PASS, 8 and 9 agree to the privacy policy or take it back.
 */
public class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;
    private final int index;

    public LoginClickListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index above 7, or a negative one, falls to the default branch and flips the privacy
        // agreement rather than failing.
        switch (index) {
            case 0:
                activity.countryPickerLauncher.launch(new Intent(activity,
                        BaseModuleApiImpl.getInstance().getActivity("al://app/main/CountryCodeChoseActivity")));
                break;
            case 1:
                LoginActivity.changeLoginTypeUI(activity);
                break;
            case 2:
                activity.binding.phoneEditText.setText("");
                break;
            case 3:
                togglePassword();
                break;
            case 4:
                activity.binding.passwordEditText.setText("");
                break;
            case 5:
                // Returns before onLoginClick, so nothing is sent while agreedToPrivacy is false,
                // and the toast is the only effect.
                if (!activity.agreedToPrivacy) {
                    ToastUtils.show(R.string.agree_to_the_privacy_policy);
                    return;
                }
                activity.onLoginClick();
                break;
            case 6:
                Intent intent = new Intent(activity, BaseModuleApiImpl.getInstance().getActivity("al://app/main/ForgetPwdActivity"));
                // A null field text is sent as an empty string, so the next screen always gets a
                // String phone extra.
                intent.putExtra("phone", activity.binding.phoneEditText.getText() == null ? "" : activity.binding.phoneEditText.getText().toString());
                intent.putExtra("countryCode", activity.binding.countryCodeText.getText().toString());
                intent.putExtra("region", activity.countryCode.region);
                // Started through passwordResultLauncher, so the reset screen's result comes back
                // to the activity's result handling.
                activity.passwordResultLauncher.launch(intent);
                break;
            case 7:
                Intent uaePass = new Intent(activity, doh.health.baselib.ui.web.UaePassWebActivity.class);
                uaePass.putExtra("type", 1);
                activity.passwordResultLauncher.launch(uaePass);
                break;
            default:
                activity.refreshPrivatePolicyUI(!activity.agreedToPrivacy);
                break;
        }
    }

    private void togglePassword() {
        // The current state is read from the field's transformation method, not from a flag, so
        // the toggle matches what the field actually shows.
        boolean hidden = activity.binding.passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod;
        activity.binding.passwordEditText.setTransformationMethod(hidden
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        activity.binding.passwordEyeImage.setImageResource(hidden ? R.mipmap.ic_password_show : R.mipmap.ic_password_hide);
        // Puts the cursor back at the end after the switch; for a 6-character password it goes to
        // position 6.
        if (activity.binding.passwordEditText.getText() != null) {
            activity.binding.passwordEditText.setSelection(activity.binding.passwordEditText.getText().length());
        }
    }
}
