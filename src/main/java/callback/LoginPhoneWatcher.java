/*
 * Updates the phone field's clear icon on each edit and passes the cleaned fields to the login
 * presenter. The static check is shared with the password watcher.
 */
package callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import doh.health.shield.ui.activity.login.LoginActivity;
import presenter.LoginPresenter;

/** The phone field of the login screen: its clear icon, and the login button's state. */
public class LoginPhoneWatcher implements TextWatcher {
    private final LoginActivity activity;

    public LoginPhoneWatcher(LoginActivity activity) {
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
        activity.binding.deletePhoneImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        check(activity);
    }

    /** Hands the fields to the presenter for the mode shown. */
    static void check(LoginActivity activity) {
        // The activity's presenter must be a LoginPresenter, or this cast throws
        // ClassCastException.
        LoginPresenter presenter = (LoginPresenter) LoginActivity.presenterOf(activity);
        // Spaces are removed first, so "50 123 4567" reaches the presenter as "501234567"; a null
        // text becomes empty.
        String phone = activity.binding.phoneEditText.getText() == null ? "" : activity.binding.phoneEditText.getText().toString().replace(" ", "");
        // The text of the login-type label goes to the presenter along with the number.
        String label = activity.binding.loginTypeChangeText.getText().toString();
        // loginType 1 sends the password too; every other value takes the OTP path with phone and
        // label only.
        if (activity.loginType == 1) {
            presenter.onPasswordLoginSelected(phone, label,
                    activity.binding.passwordEditText.getText() == null ? "" : activity.binding.passwordEditText.getText().toString());
        } else {
            presenter.onOtpLoginSelected(phone, label);
        }
    }
}
