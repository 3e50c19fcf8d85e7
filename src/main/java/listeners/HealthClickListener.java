package listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.ForgetPwdActivity;

/** The original password field: its icons; typing again hides the last refusal's message. */
public class HealthClickListener implements TextWatcher {
    private final ForgetPwdActivity activity;

    /** isRtl: the layout direction when the screen was set up (the icons follow the layout). */
    public HealthClickListener(ForgetPwdActivity activity, boolean isRtl) {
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
        activity.binding.originalPasswordEyeStatus.setVisibility(visibility);
        activity.binding.deleteOriginalPasswordButton.setVisibility(visibility);
        activity.binding.originalPasswordTip.setVisibility(View.GONE);
    }
}
