package callback;

import android.view.View;
import android.widget.EditText;

import doh.health.shield.ui.activity.login.LoginActivity;

/** The clear icon of the login screen's fields shows only in the focused, filled field: 0 phone, 1 password. */
public class LoginFocusListener implements View.OnFocusChangeListener {
    private final LoginActivity activity;
    private final int index;

    public LoginFocusListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText field = (EditText) v;
        View clear = index == 0 ? activity.binding.deletePhoneImage : activity.binding.deletePasswordImage;
        clear.setVisibility(hasFocus && field.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
