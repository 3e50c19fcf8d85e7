package callback;

import android.view.View;

import doh.health.baselib.R;
import doh.health.shield.ui.activity.login.LoginActivity;

/** Marks the focused field of the login screen: 0 the phone row, 1 the password field. */
public class LoginFocusListener implements View.OnFocusChangeListener {
    private final LoginActivity activity;
    private final int index;

    public LoginFocusListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View field = index == 0 ? activity.binding.phoneLayout : activity.binding.passwordEditText;
        field.setBackgroundResource(hasFocus ? R.drawable.login_phone_ev_bg3 : R.drawable.login_phone_ev_bg2);
    }
}
