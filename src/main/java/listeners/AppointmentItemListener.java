package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.ForgetPwdActivity;

/** The confirmed password field: its icons, and whether it matches the new password. */
public class AppointmentItemListener implements TextWatcher {
    private final ForgetPwdActivity activity;

    /** isRtl: the layout direction when the screen was set up (the icons follow the layout). */
    public AppointmentItemListener(ForgetPwdActivity activity, boolean isRtl) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int visibility = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
        activity.binding.resetPasswordEyeStatus2.setVisibility(visibility);
        activity.binding.resetDeletePassword2.setVisibility(visibility);
        activity.pwdMatched = matches(activity);
        activity.refreshConfirmBtnStatus(activity.pwdCreated, activity.pwdMatched);
    }

    /** The confirmation is filled in and equals the new password. */
    static boolean matches(ForgetPwdActivity activity) {
        String created = String.valueOf(activity.binding.resetPasswordCreateInput.getText());
        String confirmed = String.valueOf(activity.binding.resetPasswordConfirmInput.getText());
        return !TextUtils.isEmpty(activity.binding.resetPasswordConfirmInput.getText()) && created.equals(confirmed);
    }
}
