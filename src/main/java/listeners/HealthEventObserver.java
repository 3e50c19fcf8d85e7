package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.ForgetPwdActivity;
import presenter.ForgetPwdPresenter;

/** The new password field: its icons, the password rule shown live, and whether the confirmation still matches. */
public class HealthEventObserver implements TextWatcher {
    private final ForgetPwdActivity activity;

    /** isRtl: the layout direction when the screen was set up (the icons follow the layout). */
    public HealthEventObserver(ForgetPwdActivity activity, boolean isRtl) {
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
        activity.binding.resetPasswordEyeStatus.setVisibility(visibility);
        activity.binding.resetDeletePassword.setVisibility(visibility);
        activity.pwdMatched = AppointmentItemListener.matches(activity);
        ((ForgetPwdPresenter) ForgetPwdActivity.presenterOf(activity)).checkPassword(s.toString());
    }
}
