/*
 * Handles clicks on the password and phone screen, each instance tied to one view by the index
 * fixed at construction. Most cases act directly on the activity's binding. Confirm and send go to
 * the activity's static methods. The country picker is started through the activity's
 * phoneLauncher, and its result comes back to that launcher's registered callback rather than
 * here. Index 7 and any other index without a case fall to the default, which switches the screen
 * to the code-sending step.
 */
package listeners;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import doh.health.shield.ui.activity.login.SEND_OTP_TYPE;

/**
 * The password and phone screen's clicks, by index: 0 calling code, 1 confirm the new password,
 * 2 send the code, 3 clear the phone, 4, 5 and 9 show or hide the new, original and confirmed
 * password, 6, 8 and 10 clear them, 7 "forgot the original password" (goes to the reset by code).
 */
public class ForgetPwdClickListener implements View.OnClickListener {
    private final ForgetPwdActivity activity;
    /**
     * Selects the branch in onClick; the cases are matched by label, so their order in the switch
     * does not matter.
     */
    private final int index;

    public ForgetPwdClickListener(ForgetPwdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // The picker's activity class is looked up by route at click time, and the chosen
                // country arrives through phoneLauncher's result callback.
                activity.phoneLauncher.launch(new Intent(activity,
                        BaseModuleApiImpl.getInstance().getActivity("al://app/main/CountryCodeChoseActivity")));
                break;
            case 1:
                ForgetPwdActivity.onResetPasswordConfirm(activity);
                break;
            case 2:
                ForgetPwdActivity.sendOtp(activity);
                break;
            case 3:
                // setText("") notifies any TextWatcher attached to the field, just as typing
                // would.
                activity.binding.phoneInput.setText("");
                break;
            case 4:
                toggle(activity.binding.resetPasswordCreateInput, activity.binding.resetPasswordEyeStatus);
                break;
            case 5:
                toggle(activity.binding.originalPasswordInput, activity.binding.originalPasswordEyeStatus);
                break;
            case 9:
                toggle(activity.binding.resetPasswordConfirmInput, activity.binding.resetPasswordEyeStatus2);
                break;
            case 6:
                activity.binding.resetPasswordCreateInput.setText("");
                break;
            case 8:
                activity.binding.originalPasswordInput.setText("");
                break;
            case 10:
                activity.binding.resetPasswordConfirmInput.setText("");
                break;
            default:
                // Records the FORGET_PWD code type for this step, then swaps the layouts so only
                // the code-sending layout stays visible; the reset, original-password and
                // forgot-link views are hidden.
                activity.otpType = SEND_OTP_TYPE.FORGET_PWD.getType();
                activity.binding.sendOtpLayout.setVisibility(View.VISIBLE);
                activity.binding.resetPasswordLayout.setVisibility(View.GONE);
                activity.binding.originalPasswordLayout.setVisibility(View.GONE);
                activity.binding.forgetOriginalText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Decides from the field's current transformation. A PasswordTransformationMethod means the
     * text is masked, so it switches to plain text (HideReturnsTransformationMethod) and the show
     * icon. Anything else, null included, switches back to masked with the hide icon.
     */
    private static void toggle(EditText field, ImageView eye) {
        boolean hidden = field.getTransformationMethod() instanceof PasswordTransformationMethod;
        field.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        eye.setImageResource(hidden ? R.mipmap.ic_password_show : R.mipmap.ic_password_hide);
    }
}
